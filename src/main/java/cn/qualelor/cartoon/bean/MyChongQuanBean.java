package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MyChongQuanBean implements Serializable {


}
