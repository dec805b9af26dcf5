/*
 * Holds data for one user's home page: nickname, head, an is_concern code, and several string
 * fields named after categories. Every field is set and read through plain accessors, with no
 * parsing or checks.
 */
package cn.qualelor.cartoon.qcbean;

public class PersonalHomeDate {
	private String nickname;
	private String head;
	/**
	 * Kept as an int rather than a boolean, so callers compare the raw code themselves.
	 */
	private int is_concern;
	/**
	 * This field and the ones after it are raw strings, and nothing here parses any structure
	 * inside them.
	 */
	private String favoriteG;
	private String favoriteF;
	private String fiction;
	private String game;
	private String plaza_works;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public int getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
	
	
	public String getFavoriteG() {
		return favoriteG;
	}

	public void setFavoriteG(String favoriteG) {
		this.favoriteG = favoriteG;
	}

	public String getFavoriteF() {
		return favoriteF;
	}

	public void setFavoriteF(String favoriteF) {
		this.favoriteF = favoriteF;
	}
	
	public String getFiction() {
		return fiction;
	}

	public void setFiction(String fiction) {
		this.fiction = fiction;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}
	
	public String getPlaza_works() {
		return plaza_works;
	}

	public void setPlaza_works(String plaza_works) {
		this.plaza_works = plaza_works;
	}
}
