/*
 * Maps the label id from the inherited getLabelId to resource ids for a gender icon, a theme
 * background, a category background and a tag background. Each lookup method refills its own map
 * with the same fixed entries on every call and then reads from it. Ids missing from a table yield
 * 0. The category and gender fields are stored separately, and none of the lookups reads them.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.R;

import java.util.HashMap;
import java.util.Map;

public class ResourceMapper extends TypeEntity {
	/**
	 * 专门为资源ID封装的子类
	 */

	// 专题的分类id
	protected int category;
	/**
	 * 相关性别
	 */
	protected int gender = 0;
	private Map<Integer, Integer> themeBackgrounds = new HashMap<Integer, Integer>();
	private Map<String, Integer> genderIcons = new HashMap<String, Integer>();
	private Map<Integer, Integer> categoryBackgrounds = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> tagBackgrounds = new HashMap<Integer, Integer>();

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getGender() {
		return gender;
	}

	/**
	 * True for any non-zero gender, negative values included; gender starts at 0, so a fresh
	 * object reports false.
	 */
	public boolean hasGender() {
		return this.gender != 0;
	}

	/**
	 * Label ids 1, 4, 6 and 8 select the male icon, and 2, 3, 5 and 7 select the female icon. Any
	 * other id uses the empty key, which is mapped to 0, so get never returns null here and the
	 * unboxing needs no guard.
	 */
	public int getGenderIcon() {
		genderIcons.put("男", R.mipmap.man_icon);
		genderIcons.put("女", R.mipmap.women_icon);
		genderIcons.put("", 0);
		String key = "";
		switch (getLabelId()) {
		case 1:
			key = "男";
			break;
		case 2:
			key = "女";
			break;
		case 3:
			key = "女";
			break;
		case 4:
			key = "男";
			break;
		case 5:
			key = "女";
			break;
		case 6:
			key = "男";
			break;
		case 7:
			key = "女";
			break;
		case 8:
			key = "男";
			break;
		case 9:
			key = "";
			break;
		case 10:
			key = "";
			break;
		default:
			key = "";
			break;
		}
		return genderIcons.get(key);
	}

	/**
	 * Example: label id 3 gives bg_fuhei. Label id 10 has no entry, so get returns null, unboxing
	 * it to int throws NullPointerException, and the catch turns that into 0.
	 */
	public int getThemeBackground() {
		themeBackgrounds.put(1, R.drawable.bg_aojiao);
		themeBackgrounds.put(5, R.drawable.bg_bendan);
		themeBackgrounds.put(8, R.drawable.bg_dushe);
		themeBackgrounds.put(3, R.drawable.bg_fuhei);
		themeBackgrounds.put(7, R.drawable.bg_gongkou);
		themeBackgrounds.put(6, R.drawable.bg_luchi);
		themeBackgrounds.put(4, R.drawable.bg_sanwu);
		themeBackgrounds.put(9, R.drawable.bg_yuanqi);
		themeBackgrounds.put(2, R.drawable.bg_tianrandai);

		try {
			return themeBackgrounds.get(getLabelId());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Keys 1 to 21 each have a background. The lookup reads getLabelId(), not the category field,
	 * and an id outside 1 to 21 falls to 0 through the same caught null unboxing.
	 */
	public int getCategoryBackground() {
		this.categoryBackgrounds.put(1, R.drawable.bg_shaonv);
		this.categoryBackgrounds.put(2, R.drawable.bg_shaonian1);
		this.categoryBackgrounds.put(3, R.drawable.bg_danmei);
		this.categoryBackgrounds.put(4, R.drawable.bg_gaoxiao);
		this.categoryBackgrounds.put(5, R.drawable.bg_mohuan);
		this.categoryBackgrounds.put(6, R.drawable.bg_shenhuo);
		this.categoryBackgrounds.put(7, R.drawable.bg_dongzuo);
		this.categoryBackgrounds.put(8, R.drawable.bg_kehuan);
		this.categoryBackgrounds.put(9, R.drawable.bg_xuanyi);
		this.categoryBackgrounds.put(10, R.drawable.bg_kongbu);
		this.categoryBackgrounds.put(11, R.drawable.bg_xiaoyuan);
		this.categoryBackgrounds.put(12, R.drawable.bg_xuanhuan);
		this.categoryBackgrounds.put(13, R.drawable.bg_lianai);
		this.categoryBackgrounds.put(14, R.drawable.bg_dushi);
		this.categoryBackgrounds.put(15, R.drawable.bg_baihe);
		this.categoryBackgrounds.put(16, R.drawable.bg_gufen);
		this.categoryBackgrounds.put(17, R.drawable.bg_rexue);
		this.categoryBackgrounds.put(18, R.drawable.bg_lizhi);
		this.categoryBackgrounds.put(19, R.drawable.bg_jinji);
		this.categoryBackgrounds.put(20, R.drawable.bg_tongren1);
		this.categoryBackgrounds.put(21, R.drawable.bg_wanjie);
		try {
			return categoryBackgrounds.get(getLabelId());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Keys 1 to 8 are covered, so label id 3 gives bg_huihua, while 0 or 9 returns 0 through the
	 * caught NullPointerException.
	 */
	public int getTagBackground() {
		tagBackgrounds.put(2, R.drawable.bg_cos);
		tagBackgrounds.put(6, R.drawable.bg_xiaosuo);
		tagBackgrounds.put(1, R.drawable.bg_youxi);
		tagBackgrounds.put(4, R.drawable.bg_dongman);
		tagBackgrounds.put(5, R.drawable.bg_tongren);
		tagBackgrounds.put(7, R.drawable.bg_zhaiwu);
		tagBackgrounds.put(8, R.drawable.bg_shouban);
		tagBackgrounds.put(3, R.drawable.bg_huihua);
		try {
			return tagBackgrounds.get(getLabelId());
		} catch (Exception e) {
			return 0;
		}
	}
}
