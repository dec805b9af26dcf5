package cn.qualelor.cartoon.widget;
// SKELETON
public class AdShowForever {
public interface AdShowForeverListener {}
}
