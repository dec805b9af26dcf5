package cn.qualelor.cartoon.widget;
// SKELETON
public class GifDecoder {
}
