package cn.qualelor.cartoon.widget.giftext;
// SKELETON
public class GifHelper {
}
