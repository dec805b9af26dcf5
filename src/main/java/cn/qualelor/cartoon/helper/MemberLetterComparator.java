package cn.qualelor.cartoon.helper;

import cn.qualelor.cartoon.bean.MyMemberInfo;

import java.util.Comparator;

public class MemberLetterComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		MyMemberInfo user0 = (MyMemberInfo) arg0;
		MyMemberInfo user1 = (MyMemberInfo) arg1;
		return compareLetter(user0, user1);

	}

	public int compareLetter(MyMemberInfo user0, MyMemberInfo user1) {
		if (user0.getLetter().equals(user1.getLetter())) {
			return 0;
		}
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
