/*
 * A plain holder: icon and funcName are fixed by the constructor, while imgSize starts at 0 and is
 * the only value changed afterwards, through setImgSize().
 */
package cn.qualelor.cartoon.widget.emotion.data;

/**
 * One function in the keyboard's function grid: an icon, a name and, for the picture function,
 * how many pictures are chosen.
 */
public class AppBean {
    private int icon;
    private String funcName;
    private int imgSize;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getImgSize() {
        return imgSize;
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }
}
