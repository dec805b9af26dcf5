package cn.qualelor.cartoon.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import cn.qualelor.cartoon.bean.AdPostInfo;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.bean.SquareCircleTimesBean;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;

import java.util.ArrayList;

/**
 * 应用sqlite数据库存储
 */
public class AppDataDao {

    /**
     * Every method uses this handle. Methods that call isDbOpen return early with a default value
     * when it is closed, while the upload methods and the ad queries do not check it.
     */
    protected SQLiteDatabase database;

    protected static final String UPLOAD_TABLE = "editor_upload";
    protected static final String ENTER_SQUARE_DETAIL_TIME = "enter_square_detail_times";// 圈子内详情页面阅读次数记录表
    // 挑战列表表
    protected static final String LOCK_LIST_TABLE = "number_lock_chapter";
    // 公告漫画关闭记录
    protected static final String ANNOUNCE_CLOSE_USER_TABLE = "announcement_close_table";
    // 失败订单
    protected static final String TABLE_FAIL_PAY_LIST = "fail_paylist";

    //幸运转盘表
    protected static final String TABLE_LUCK_DRAW_INFO = "luck_draw_info";

    /**
     * 更新上传状态
     */
    public void updateUploadStatus(int id, int status) {
        // Any failure is only printed, so the caller cannot tell whether the status was written.
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            database.update(UPLOAD_TABLE, values, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            // An update that matches no id changes nothing and raises no error.
            e.printStackTrace();
        }
    }

    /**
     * 更新作品id
     */
    public void updateUploadWorksId(int id, String works_id) {
        try {
            ContentValues values = new ContentValues();
            values.put("works_id", works_id);
            database.update(UPLOAD_TABLE, values, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除上传作品记录
     *
     * @param id
     */
    public void deleteUpload(int id) {
        // Deleting an id that does not exist is a silent no-op.
        try {
            database.delete(UPLOAD_TABLE, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存失败订单
     */
    public void saveFailPay(int uid, int preid, String ordernumber, String receipt, int type, int position) {
        if (!isDbOpen())
            return;
        try {
            // REPLACE overwrites any row that conflicts on the table's keys, so resaving the same
            // order updates it instead of failing.
            database.execSQL("REPLACE INTO " + TABLE_FAIL_PAY_LIST + "(userid,preid,ordernumber,receipt,type,position) VALUES(?,?,?,?,?,?)", new Object[]{uid, preid, ordernumber, receipt, type, position});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询该用户失败订单
     */
    public ArrayList<FailPayBean> queryFailPays(int userid) {
        if (!isDbOpen())
            return null;
        ArrayList<FailPayBean> failPayBeans = null;
        Cursor cursor = null;
        try {
            // The user id is an int, so concatenating it into the SQL yields only digits.
            cursor = database.rawQuery("select * from " + TABLE_FAIL_PAY_LIST + " where userid=" + userid, null);
            if (cursor != null) {
                // The list is created only when a cursor exists. A caller gets null when the
                // database is closed or the query throws before this point, and an empty list when
                // nothing matches.
                failPayBeans = new ArrayList<FailPayBean>();
                // Columns are read by position. The table's column order must stay userid, preid,
                // ordernumber, receipt, type, position, or the fields shift.
                while (cursor.moveToNext()) {
                    FailPayBean failPayBean = new FailPayBean();
                    failPayBean.setUserid(cursor.getInt(0));
                    failPayBean.setPreid(cursor.getInt(1));
                    failPayBean.setOrder(cursor.getString(2));
                    failPayBean.setReceipt(cursor.getString(3));
                    failPayBean.setType(cursor.getInt(4));
                    failPayBean.setPosition(cursor.getInt(5));
                    failPayBeans.add(failPayBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return failPayBeans;
    }
    /**
     * 删除失败订单
     */
    public boolean deleteFailPay(String order) {
        if (!isDbOpen())
            return false;
        try {
            String sql = "delete from " + TABLE_FAIL_PAY_LIST + " where ordernumber=?";
            // Skips the delete for a null or empty order number, so such rows are never matched
            // here.
            if (!TextUtils.isEmpty(order)) {
                database.execSQL(sql, new Object[]{order});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static final String AD_EXPOSURE_TABLENAME = "ad_exposure_statistical";

    /**
     * 保存广告位置和请求次数
     */
    public void saveAdExposure(int product_id, int merchant_id, int position_id,
                               int number, int type) {
        if (!isDbOpen())
            return;
        try {
            // The value order follows the column list, with number first. It is not the parameter
            // order of this method.
            database.execSQL(
                    "REPLACE INTO "
                            + AD_EXPOSURE_TABLENAME
                            + "(number,product_id,merchant_id,position_id,type) VALUES(?,?,?,?,?)",
                    new Object[]{number, product_id, merchant_id, position_id,
                            type});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询广告请求次数
     */
    public int getAdExposureCount(int product_id, int merchant_id,
                                  int position_id, int type) {
        Cursor cursor = null;
        int number = 0;
        try {
            // Numeric ids are passed as strings through selection arguments, for example 12
            // becomes "12".
            cursor = database.query(AD_EXPOSURE_TABLENAME,
                    new String[]{"number"},
                    "product_id=? and merchant_id=? and position_id=? and type=?",
                    new String[]{"" + product_id, "" + merchant_id,
                            "" + position_id, "" + type}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            // Only the number from the last matching row is kept. With no match the method returns
            // 0, so a missing record reads as zero.
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, including the early return inside the try.
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 查询广告统计
     */
    public ArrayList<AdPostInfo> queryAdExposures(int type) {
        Cursor cursor = null;
        ArrayList<AdPostInfo> postInfos = new ArrayList<AdPostInfo>();
        try {
            cursor = database.query(AD_EXPOSURE_TABLENAME, new String[]{"*"},
                    "type=?", new String[]{String.valueOf(type)}, null, null,
                    null);
            // A null cursor returns null, while an exception returns the list built so far.
            // Callers must handle both null and a partial list.
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                AdPostInfo postInfo = new AdPostInfo();
                // Reads columns by position in the order number, product_id, merchant_id,
                // position_id. The type column is not copied into the bean.
                postInfo.setNumber(cursor.getInt(0));
                postInfo.setProduct_id(cursor.getInt(1));
                postInfo.setMerchant_id(cursor.getInt(2));
                postInfo.setPosition_id(cursor.getInt(3));
                postInfos.add(postInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return postInfos;
    }

    /**
     * 删除历史广告统计
     */
    public boolean deleteAdExposures(int type) {
        if (!isDbOpen())
            return false;
        try {
            String sql = "delete from " + AD_EXPOSURE_TABLENAME
                    + " where type=?";
            database.execSQL(sql, new Object[]{type});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存挑战状态
     */
    public void saveLockChapter(int number, int chapterid) {
        if (!isDbOpen())
            return;
        try {
            database.execSQL(
                    "REPLACE INTO " + LOCK_LIST_TABLE
                            + "(number,chapterid) VALUES(?,?)", new Object[]{
                            number, chapterid});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询挑战状态
     */
    public int getLockChapterNumber(int chapterid) {
        Cursor cursor = null;
        int number = 0;
        try {
            cursor = database.query(LOCK_LIST_TABLE,
                    new String[]{"number"}, "chapterid=?",
                    new String[]{"" + chapterid}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            // As with ads, the last matching row wins, and a chapter never saved reads as 0.
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 清除挑战状态
     */
    public void clearLockChapters() {
        if (!isDbOpen())
            return;
        try {
            // An empty where clause with no arguments deletes every row in the table.
            database.delete(LOCK_LIST_TABLE, "", new String[]{});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存圈子详情页阅读次数
     *
     * @param squarebean
     */
    public void saveSquareTimes(SquareCircleTimesBean squarebean) {
        if (!isDbOpen())
            return;

        try {
            database.execSQL(
                    "REPLACE INTO "
                            + ENTER_SQUARE_DETAIL_TIME
                            + " (devicenumber,cid,readedbumber,isshown3,isshown10) VALUES(?,?,?,?,?)",
                    new Object[]{squarebean.getDevicenumber(),
                            squarebean.getCid(), squarebean.getReadedbumber(),
                            squarebean.getIsshown3(), squarebean.getIsshown10()});

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询圈子详情阅读次数
     *
     * @return
     */
    public SquareCircleTimesBean findSquareTimes(int cid) {
        SquareCircleTimesBean bean = null;
        Cursor cursor = null;
        if (!isDbOpen())
            return bean;
        try {
            cursor = database.query(ENTER_SQUARE_DETAIL_TIME,
                    new String[]{"*"}, "cid=?", new String[]{cid + ""}, null,
                    null, null);
            if (cursor == null) {
                return null;
            }
            // A new bean is built for each row, so the last row is returned. With no match the
            // result is null, not an empty bean.
            while (cursor.moveToNext()) {
                bean = new SquareCircleTimesBean();
                // Columns are read by position: devicenumber, cid, readedbumber, isshown3,
                // isshown10, matching the insert order in saveSquareTimes.
                bean.setDevicenumber(cursor.getString(0));
                bean.setCid(cursor.getInt(1));
                bean.setReadedbumber(cursor.getInt(2));
                bean.setIsshown3(cursor.getInt(3));
                bean.setIsshown10(cursor.getInt(4));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 保存已经弹过的公告漫画
     *
     * @param bead
     */
    public void saveAnnouncementClose(ZpAnnouncementComicBead bead, int userId) {
        if (!isDbOpen())
            return;
        // Checks the row count before inserting, so the trim runs once the table already holds 100
        // or more rows; the new record is written after the trim.
        int count = countAnnouncementCloses();
        if (count >= 100) {
            trimAnnouncementCloses();
        }

        long currentMilSeconds = System.currentTimeMillis();
        // Stored in whole seconds, not milliseconds; for example 1700000000123 ms is stored as
        // 1700000000. The trim sorts by this value.
        long time = currentMilSeconds / 1000;

        try {
            // REPLACE lets a conflicting row be overwritten instead of failing the insert, so
            // saving the same announcement again does not throw.
            database.execSQL(
                    "REPLACE INTO " + ANNOUNCE_CLOSE_USER_TABLE
                            + " (pid,title,userid,time) VALUES(?,?,?,?)",
                    new Object[]{bead.getPid(), bead.getTitle(), userId,
                            time});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按时间排序，逐条删除close记录
     */
    public void trimAnnouncementCloses() {
        Cursor cursor = null;
        ZpAnnouncementComicBead bead = new ZpAnnouncementComicBead();
        if (!isDbOpen())
            return;
        try {
            // Reads rows oldest first by the seconds value written in saveAnnouncementClose.
            // Column 0 of each row is read as pid.
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE, null, null,
                    null, null, null, "time asc");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                bead.setPid(cursor.getInt(0));
                String whereClause = "pid=?";
                // Each delete matches by pid, so every row that shares that pid is removed in one
                // call.
                database.delete(ANNOUNCE_CLOSE_USER_TABLE, whereClause,
                        new String[]{"" + bead.getPid()});
            }
        } catch (SQLException e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 计算close数量
     */
    public int countAnnouncementCloses() {
        Cursor cursor = null;
        int count = 0;
        if (!isDbOpen())
            return count;

        try {
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE, null, null,
                    null, null, null, null);
            if (cursor == null) {
                return count;
            }
            // Counts rows by loading the whole query result. No columns or filters are given, so
            // this is the total for all users.
            count = cursor.getCount();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 查询close
     */
    public boolean hasAnnouncementClose(int cid) {
        Cursor cursor = null;
        boolean isClose = false;
        if (!isDbOpen())
            return isClose;

        try {
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE,
                    new String[]{"*"}, "pid=?",
                    new String[]{"" + cid}, null, null, null);
            if (cursor == null) {
                return isClose;
            }
            // Matches on pid only, so a close saved under any user id counts for every user.
            isClose = cursor.getCount() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isClose;
    }

    /**
     * REPLACE keeps one stored status per conflicting key, so a later call overwrites the earlier
     * show status.
     */
    public void saveLuckDraw (int luckid, int showStatus) {
        if (!isDbOpen())
            return;
        try {
            database.execSQL(
                    "REPLACE INTO " + TABLE_LUCK_DRAW_INFO
                            + " (luck_draw_id,show_starus) VALUES(?,?)",
                    new Object[]{luckid, showStatus});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 活动记录的显示状态是否与给定值一致
     *
     * @param postid 活动id
     * @param intervalDay 要比较的显示状态
     * @return 最后一条记录一致时为1，否则为0
     */
    public int isLuckDrawShown (int postid, int intervalDay) {
        Cursor cursor = null;
        int showResult = 0;
        if (!isDbOpen())
            return showResult;

        try {
            cursor = database.query(TABLE_LUCK_DRAW_INFO,
                    new String[]{ "*" }, "luck_draw_id=?",
                    new String[]{"" + postid}, null, null, null);
            if (cursor == null) {
                Log.d("db", "queryLuckDrawCloseInfo == null" );
                return showResult;
            }
            // When several rows share this id, only the last row the cursor returns decides the
            // result. With no matching row the result stays 0.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int status = cursor.getInt(1);
                // Compares the stored show status with the caller's value. The result is 1 on a
                // match and 0 otherwise.
                if (intervalDay == status) {
                    showResult = 1;
                } else {
                    showResult = 0;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return showResult;
    }
}
