package cn.qualelor.cartoon.api;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import cn.qualelor.cartoon.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class AppDataDao
{
  protected SQLiteDatabase database;

  public void clearMainSearchHistory()
  {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_main_search_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null, not an empty list, when the database is closed, the cursor is null or the table
   * has no rows, so callers must check for null. Each item's code is its 0-based position in this
   * result, not a stored id, and its name is taken from the first column.
   */
  public List<NamedItem> loadMainSearchHistory() { if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      // No ORDER BY is given, so item order is whatever order the table returns rows in.
      cursor = this.database.query("square_main_search_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);
      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        // Codes are renumbered on every load, so they shift when earlier rows are removed.
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * True only when exactly one row matches. A closed database, a null cursor or any exception
   * gives false, so callers cannot tell a failure from a missing entry.
   */
  public boolean hasSearchTheme(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_theme_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  public void addSearchTheme(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List histories = loadSearchThemes();
    // Only the first item is removed, even if more than 10 are stored. It is removed before the
    // duplicate check, so re-adding a theme that is already among 10 stored entries leaves 9.
    // Adding a new theme to 10 entries leaves 10.
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = (NamedItem)histories.get(0);
      removeSearchTheme(item.getName());
    }
    // A theme that is already stored is not written again, so it keeps its place in the table
    // order.
    if (!hasSearchTheme(theme))
      try {
        Object[] bindArgs = { theme };
        // REPLACE deletes any row that conflicts on a unique constraint before inserting. The
        // value is bound as an argument rather than concatenated into the SQL.
        this.database.execSQL("REPLACE INTO square_search_theme_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchTheme(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    // Deletes every row whose content equals the theme. A theme that is not stored is a no-op.
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_theme_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * An empty where clause deletes every row in the table. The count is logged only.
   */
  public void clearSearchTheme() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same contract as loadMainSearchHistory: null on a closed database or an empty table, and codes
   * are 0-based positions.
   */
  public List<NamedItem> loadSearchThemes() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Same rules as hasSearchTheme, applied to the all-theme table.
   */
  public boolean hasSearchAllTheme(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_all_theme_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  /**
   * Same cap-and-dedupe steps as addSearchTheme. The oldest entry is the first row of the
   * unordered load.
   */
  public void addSearchAllTheme(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List<NamedItem> histories = loadSearchAllThemes();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = histories.get(0);
      removeSearchAllTheme(item.getName());
    }
    if (!hasSearchAllTheme(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_all_theme_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchAllTheme(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_all_theme_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchAllTheme() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_all_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null for a closed database or an empty table, otherwise items coded 0..n-1 in query order.
   */
  public List<NamedItem> loadSearchAllThemes() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_all_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Same rules as hasSearchTheme, applied to the ds-work table.
   */
  public boolean hasSearchDsWork(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_ds_work_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  /**
   * Same cap-and-dedupe steps as addSearchTheme, applied to the ds-work table.
   */
  public void addSearchDsWork(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List histories = loadSearchDsWorks();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = (NamedItem)histories.get(0);
      removeSearchDsWork(item.getName());
    }
    if (!hasSearchDsWork(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_ds_work_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchDsWork(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_ds_work_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchDsWork() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_ds_work_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null for a closed database or an empty table, otherwise items coded by position.
   */
  public List<NamedItem> loadSearchDsWorks() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_ds_work_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Same rules as hasSearchTheme, applied to the all-ds table.
   */
  public boolean hasSearchAllDs(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_all_ds_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  /**
   * Same cap-and-dedupe steps as addSearchTheme, applied to the all-ds table.
   */
  public void addSearchAllDs(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List<NamedItem> histories = loadSearchAllDs();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = histories.get(0);
      removeSearchAllDs(item.getName());
    }
    if (!hasSearchAllDs(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_all_ds_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchAllDs(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_all_ds_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchAllDs() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_all_ds_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null for a closed database or an empty table, otherwise items coded by position.
   */
  public List<NamedItem> loadSearchAllDs() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_all_ds_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Nothing is written when the database is closed, and a SQL failure is only printed, so the
   * caller gets no signal that the save failed.
   */
  public void saveBookScore(int bookId, int score)
  {
    if (!isDbOpen()) {
      return;
    }
    try {
      Object[] bindArgs = { Integer.valueOf(bookId), Integer.valueOf(score) };
      this.database.execSQL("REPLACE INTO grade_book (bid,score) VALUES(?,?)", bindArgs);
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }

  // Returns -1 when no score is stored for the book or the query fails
  public int getBookScore(int bookId)
  {
    // A closed database yields 0 here, not -1, so 0 can mean either a stored zero score or no open
    // database.
    if (!isDbOpen()) {
      return 0;
    }
    int score = 0;
    Cursor resultSet;
    try {
      // The book id is bound as a decimal string, for example 42 becomes "42".
      resultSet = this.database.query("grade_book", new String[] { "score" }, "bid=?", new String[] { "" + bookId }, null, null, null);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      return -1;
    }

    Cursor cursor = resultSet;
    try {
      if (cursor == null) {
        Log.d("db", "getBookStar cursor == null");
        return -1;
      }
      // The default of -1 stays when no row matches. If several rows match, the last one read
      // wins.
      score = -1;
      while (cursor.moveToNext()) {
        score = cursor.getInt(0);
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (resultSet != null) {
        resultSet.close();
      }
    }
    return score;
  }
}
