package cn.qualelor.cartoon.model;

import java.io.Serializable;

/** The header a model was answered with (BaseModel.header); no caller reads its parts. */
public class ResponseHeader implements Serializable {
}
