/*
 * Screen for removing members from a group, built on BaseCrowdSelectActivity. It adds the cached
 * sessions to the inherited sessionList, tags each with an index letter, sorts them with
 * SessionLetterComparator and passes them to listAdapter. Submitting shows a confirm dialog whose
 * DeleteMembersListener receives this activity.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.SessionLetterComparator;
import cn.qualelor.cartoon.request2.GroupSessionRepository;

import io.rong.imkit.tools.CharacterParser;

import java.util.Collections;
import java.util.List;

public class DelContactActivity extends BaseCrowdSelectActivity {

  String targetId;
  GroupSessionRepository dataManager;
  List<ZpSessionListBean> contacts;
  List<ZpSessionListBean> unusedList ;
  private CloseLockDialog deleteDialog;

  @Override
  protected void initExtraViews() {
    dataManager = new GroupSessionRepository(mThis);
    initViews();
  }

  private void initViews() {
    contacts = dataManager.loadCachedSessions();
    // A null or empty cache leaves the list and adapter untouched.
    if (contacts != null && contacts.size() != 0) {
      ZpSessionListBean contact;
      for (int i = 0; i < contacts.size(); i++) {
        contact = contacts.get(i);
        if (contact != null) {
          // The letter is the uppercased first pinyin character of the nickname. A pinyin starting
          // "zhang" gives Z; an empty pinyin keeps #, and a first character outside A–Z, such as a
          // digit, also becomes #.
          String firstName = "#";
          String pinyin = CharacterParser.getInstance().getSelling(contact.getNickname());
          if (pinyin != null && pinyin.length() > 0) {
            firstName = pinyin.substring(0, 1).toUpperCase();
          }
          // 正则表达式判断首字母是否是英文字母
          if (firstName.matches("[A-Z]")) {
            contact.setLetter(firstName.toUpperCase());
          } else {
            contact.setLetter("#");
          }

         // Null entries are skipped, and every other contact is appended to the inherited list.
         sessionList.add(contact);
        }

      }
      Collections.sort(sessionList, new SessionLetterComparator());
      listAdapter.setItems(sessionList);
    }
  }

  @Override
  protected void onSetup() {
    // targetId is set only when the "targetid" extra is present; the session type is always set to
    // 1.
    if(getIntent()!=null&&getIntent().getStringExtra("targetid")!=null){
      targetId = getIntent().getStringExtra("targetid");
    }
    setSessionType(1);
  }

  @Override
  protected void initAdapterViews() {
    titleText.setText("删除成员");
  }

  @Override
  protected void submitSelection() {
    //提交删除
    if(deleteDialog == null){
      // The confirm dialog is built on the first submit and reused after that.
      deleteDialog = new CloseLockDialog(mThis,"删除成员","确定要删除成员吗?",new DeleteMembersListener(this));
    }
    deleteDialog.show();
  }
}
