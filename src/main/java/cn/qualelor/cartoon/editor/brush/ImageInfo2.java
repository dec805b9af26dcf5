/*
 * Serializable description of one material picture: an int type, name, local path, thumbnail and
 * cover URLs, an md5 string, and its placement matrix and outline as comma-joined text. Every
 * field starts null or 0, and the accessors only store and return values, with no parsing or
 * checks.
 */
package cn.qualelor.cartoon.editor.brush;

import java.io.Serializable;

/**
 * 素材图片信息
 *
 */
public class ImageInfo2 implements Serializable{

    private int type;

    private String name;

    private String path;

    private String thumbUrl;

    private String coverUrl;
    
    private String md5;

    /** The picture's place in its page or module: the nine Matrix values joined by commas. */
    private String matrix;

    /** A template module's outline: x,y pairs joined by commas. */
    private String points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}


    public String getMatrix() {
        return matrix;
    }

    /**
     * Kept as raw text; PolygonMask.setMatrixFromString parses a string of this form and applies
     * it only when it splits into exactly nine parts.
     */
    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public String getPoints() {
        return points;
    }

    /**
     * A string of this form suits PolygonMask.setPointsFromString, which reads consecutive pairs
     * and drops a trailing odd value.
     */
    public void setPoints(String points) {
        this.points = points;
    }
}
