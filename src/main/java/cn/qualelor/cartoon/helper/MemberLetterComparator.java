/*
 * Orders MyMemberInfo entries by their letter, with "@" first, "#" last and all other letters in
 * String order.
 */
package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.bean.MyMemberInfo;

import java.util.Comparator;

public class MemberLetterComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		MyMemberInfo user0 = (MyMemberInfo) o1;
		MyMemberInfo user1 = (MyMemberInfo) o2;
		return compareLetter(user0, user1);

	}

	public int compareLetter(MyMemberInfo user0, MyMemberInfo user1) {
		if (user0.getLetter().equals(user1.getLetter())) {
			return 0;
		}
		// Example: "@" against "A" gives -1, "#" against "A" gives 1, and "A" against "#" gives
		// -1; a null letter throws.
		if (!user0.getLetter().equals("@") && !user1.getLetter().equals("#")) {
			if (!user0.getLetter().equals("#") && !user1.getLetter().equals("@")) {
				return user0.getLetter().compareTo(user1.getLetter());
			} else {
				return 1;
			}
		} else {
			return -1;
		}

	}
}
