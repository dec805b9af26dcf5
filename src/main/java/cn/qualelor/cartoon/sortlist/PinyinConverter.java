package cn.qualelor.cartoon.sortlist;
// SKELETON
public class PinyinConverter {
}
