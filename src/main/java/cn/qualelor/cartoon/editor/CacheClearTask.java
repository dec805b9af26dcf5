package cn.qualelor.cartoon.editor;
// SKELETON
public class CacheClearTask {
}
