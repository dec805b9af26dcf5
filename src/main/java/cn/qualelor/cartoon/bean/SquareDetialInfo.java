package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable detail bean; the nested SquareNewstInfo, WorkPic, WorkPraise, WorkTag, ThemeData
 * and ServerList objects must be Serializable as well for serialization to succeed.
 */
public class SquareDetialInfo implements Serializable {

	/**
	 * 广场详情
	 */
	private int userid;
	private int works_id;
    private List<ThemeData> same_theme;
    private String cdn;
    private String theme;
	/**
	 * @param same_theme the same_theme to set
	 */
	public void setSame_theme(List<ThemeData> same_theme) {
		this.same_theme = same_theme;
	}
	/**
	 * @return the same_theme
	 */
	public List<ThemeData> getSame_theme() {
		return same_theme;
	}
	/**
	 * @param cdn the cdn to set
	 */
	public void setCdn(String cdn) {
		this.cdn = cdn;
	}
	/**
	 * @return the cdn
	 */
	public String getCdn() {
		return cdn;
	}

	/**
	 * @return the theme
	 */
	public String getTheme() {
		return theme;
	}

	/**
	 * @param theme
	 *            the theme to set
	 */
	public void setTheme(String theme) {
		this.theme = theme;
	}

	private SquareNewstInfo work_info;
	/**
	 * Declared as ArrayList rather than List, so setters accept only ArrayList instances.
	 */
	private ArrayList<WorkPic> work_pic;
	private ArrayList<WorkPraise> work_praise;
	private ArrayList<WorkTag> work_tag;

	/**
	 * @return the userid
	 */
	public int getUserid() {
		return userid;
	}

	/**
	 * @param userid
	 *            the userid to set
	 */
	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * @return the works_id
	 */
	public int getWorks_id() {
		return works_id;
	}

	/**
	 * @param works_id
	 *            the works_id to set
	 */
	public void setWorks_id(int works_id) {
		this.works_id = works_id;
	}

	/**
	 * @return the work_info
	 */
	public SquareNewstInfo getWork_info() {
		return work_info;
	}

	/**
	 * @param work_info
	 *            the work_info to set
	 */
	public void setWork_info(SquareNewstInfo work_info) {
		this.work_info = work_info;
	}

	/**
	 * @return the work_pic
	 */
	public ArrayList<WorkPic> getWork_pic() {
		return work_pic;
	}

	/**
	 * @param work_pic
	 *            the work_pic to set
	 */
	public void setWork_pic(ArrayList<WorkPic> work_pic) {
		this.work_pic = work_pic;
	}

	/**
	 * @return the work_praise
	 */
	public ArrayList<WorkPraise> getWork_praise() {
		return work_praise;
	}

	/**
	 * @param work_praise
	 *            the work_praise to set
	 */
	public void setWork_praise(ArrayList<WorkPraise> work_praise) {
		this.work_praise = work_praise;
	}

	/**
	 * @return the work_tag
	 */
	public ArrayList<WorkTag> getWork_tag() {
		return work_tag;
	}

	/**
	 * @param work_tag
	 *            the work_tag to set
	 */
	public void setWork_tag(ArrayList<WorkTag> work_tag) {
		this.work_tag = work_tag;
	}

	/**
	 * @return the praised
	 */
	public int getPraised() {
		return praised;
	}

	/**
	 * @param praised
	 *            the praised to set
	 */
	public void setPraised(int praised) {
		this.praised = praised;
	}

	/**
	 * @return the taged
	 */
	public int getTaged() {
		return taged;
	}

	/**
	 * @param taged
	 *            the taged to set
	 */
	public void setTaged(int taged) {
		this.taged = taged;
	}

	/**
	 * @return the collected
	 */
	public int getCollected() {
		return collected;
	}

	/**
	 * @param collected
	 *            the collected to set
	 */
	public void setCollected(int collected) {
		this.collected = collected;
	}

	/**
	 * @return the mine
	 */
	public int getMine() {
		return mine;
	}

	/**
	 * @param mine
	 *            the mine to set
	 */
	public void setMine(int mine) {
		this.mine = mine;
	}

	/**
	 * @return the taghit
	 */
	public int getTaghit() {
		return taghit;
	}

	/**
	 * @param taghit
	 *            the taghit to set
	 */
	public void setTaghit(int taghit) {
		this.taghit = taghit;
	}

	/**
	 * Declared after their accessors; all default to 0 until set.
	 */
	private int praised;
	private int taged;
	private int collected;
	private int mine;
	private int taghit;
	private int src_server_id;
	/**
	 * Null until set; callers reading cdn or src_id through it must handle that.
	 */
	private ServerList src_server_list;

	/**
	 * @return the src_server_id
	 */
	public int getSrc_server_id() {
		return src_server_id;
	}

	/**
	 * @param src_server_id
	 *            the src_server_id to set
	 */
	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}

	/**
	 * @return the src_server_list
	 */
	public ServerList getSrc_server_list() {
		return src_server_list;
	}

	/**
	 * @param src_server_list
	 *            the src_server_list to set
	 */
	public void setSrc_server_list(ServerList src_server_list) {
		this.src_server_list = src_server_list;
	}

}
