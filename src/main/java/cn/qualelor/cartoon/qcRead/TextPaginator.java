/*
 * Lays out a book's text and image paragraphs into screen-sized pages and keeps the reader's text
 * settings. The constructor measures the display, loads the saved settings and derives the line
 * height and the number of lines per page. Paragraphs then flow through the class in a set order.
 * addParagraphs indents the text paragraphs and counts their wrapped lines, splitAllParagraphs
 * flattens the text into one line list, and paginate builds pages that point at line ranges in
 * that list. fillPageContent then copies the lines into the pages, and addPages collects them into
 * pageList. The working lists and counters are shared fields that reset clears between passes, and
 * resolvePageIndex repeats the whole pass chapter by chapter after a size change.
 */
package cn.qualelor.cartoon.qcRead;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.PageBean;
import cn.qualelor.cartoon.qcbean.ParagraphBean;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class TextPaginator
{
	/**
	 * Created by getInstance from the first context passed; contexts passed to later calls are
	 * ignored.
	 */
	private static TextPaginator instance;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Screen size minus the margins on both sides, computed once in initMetrics, so the margin
	 * setters do not change them afterwards.
	 */
	int contentWidth;
	int contentHeight;
	/**
	 * textSize plus paragraphSpacing. For example 64 + 32 = 96.
	 */
	int lineHeight;
	int extraSpace;
	/**
	 * contentHeight / lineHeight, rounded down. For example (1920 - 140) / 96 = 18.
	 */
	int linesPerPage;
	/**
	 * Set by layoutTitleLines: the text lines that fit below a chapter title, and the pixel height
	 * left for them.
	 */
	int firstPageLines;
	int leftHeight;

	Paint textPaint;
	Paint titlePaint;

	int textColor;
	int background;
	int horizontalMargin = 26;
	int verticalMargin = 70;
	int textSize = 64;
	/**
	 * These initial derived values are recomputed in initMetrics and updateTextSize, where
	 * titleSpacing becomes titleSize * 2 instead.
	 */
	int titleSize = textSize * 5 / 4;
	int paragraphSpacing = textSize / 2;
	int titleSpacing = titleSize / 2 ;
	int bottomSpace = titleSize * 2;
	boolean nightMode = false;

	/**
	 * The sizes offered to the reader; indexOfTextSize maps a size to its position here.
	 */
	public int[] textSizes = new int[] { 32, 40, 48, 64, 80, 96 };

	/**
	 * paragraphIndex is paginate's cursor into paragraphs; pageIndex numbers new pages and doubles
	 * as the page count of the current pass.
	 */
	int paragraphIndex = 0;
	int pageIndex = 0;

	/**
	 * paragraphs and lines hold only the current pass. allParagraphs keeps every loaded paragraph
	 * in reading order, pages holds the pages of this pass, and pageList gathers the pages of all
	 * passes.
	 */
	ArrayList<ParagraphBean> paragraphs;
	ArrayList<ParagraphBean> allParagraphs;
	ArrayList<PageBean> pages;
	ArrayList<PageBean> pageList;
	ArrayList<String> lines;

	public TextPaginator(Context context)
	{
		initMetrics(context);
		paragraphs = new ArrayList<ParagraphBean>();
		allParagraphs = new ArrayList<ParagraphBean>();
		pages = new ArrayList<PageBean>();
		pageList = new ArrayList<PageBean>();
		lines = new ArrayList<String>();
	}

	public static TextPaginator getInstance(Context cx)
	{
		if (instance == null)
		{
			instance = new TextPaginator(cx);
		}

		return instance;
	}

	private void initMetrics(Context context)
	{
		DisplayMetrics metric = new DisplayMetrics();

		// The context must be an Activity, otherwise this cast throws ClassCastException.
		Activity activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metric);

		screenHeight = metric.heightPixels;
		screenWidth = metric.widthPixels;

		contentWidth = screenWidth - horizontalMargin * 2;
		contentHeight = screenHeight - verticalMargin * 2;

		// Preferences are loaded before the derived sizes because they all depend on the saved
		// textSize.
		loadPreferences(context);
		paragraphSpacing = textSize / 2;
		titleSize = textSize * 5 / 4;
		titleSpacing = titleSize * 2;
		lineHeight = textSize + paragraphSpacing;
		bottomSpace = titleSize*2;
		extraSpace = 0;
		linesPerPage = contentHeight / lineHeight;

		// The night-mode choice overwrites the background value just read from preferences.
		if (nightMode)
		{
			background = context.getResources().getColor(R.color.shape_sign);
		} else
		{
			background = context.getResources().getColor(R.color.bg_day);
		}

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// textPaint is the one splitTextLines measures with, and titlePaint the one
		// splitTitleLines uses, so their sizes decide every line count.
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);

		titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		titlePaint.setTextAlign(Paint.Align.LEFT);
		titlePaint.setTextSize(titleSize);
		titlePaint.setColor(textColor);
	}

	private void loadPreferences(Context context)
	{
		SharedPreferences sp = context
				.getSharedPreferences("ReadParams", Context.MODE_PRIVATE);
		nightMode = sp.getBoolean("isReadinNight", false);
		background = sp.getInt("background", context.getResources()
				.getColor(R.color.shape_sign));
		textSize = sp.getInt("textsize", 64);
		textColor = sp.getInt("textcolor", context.getResources()
				.getColor(R.color.text_nomal));
	}

	/**
	 * Writes the night flag, size and colour but not the background; commit writes synchronously.
	 */
	public void savePreferences(Context context)
	{
		SharedPreferences sp = context
				.getSharedPreferences("ReadParams", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isReadinNight", nightMode);
		editor.putInt("textsize", textSize);
		editor.putInt("textcolor", textColor);
		editor.commit();
	}

	/**
	 * Must follow setTextSize for a new size to affect layout. contentHeight is kept, so with 80:
	 * spacing 40, lineHeight 120, linesPerPage 1780 / 120 = 14.
	 */
	public void updateTextSize()
	{
		paragraphSpacing = textSize / 2;
		titleSize = textSize * 5 / 4;
		titleSpacing = titleSize * 2;
		lineHeight = textSize + paragraphSpacing;
		bottomSpace = titleSize*2;
		linesPerPage = contentHeight / lineHeight;
		textPaint.setTextSize(textSize);
		titlePaint.setTextSize(titleSize);
	}

	/**
	 * Clears only the per-pass state; allParagraphs and pageList survive.
	 */
	public void reset()
	{
		paragraphIndex = 0;
		pageIndex = 0;
		lines.clear();
		paragraphs.clear();
		pages.clear();
	}

	public ArrayList<PageBean> getPageList()
	{
		if (pageList == null)
		{
			pageList = new ArrayList<PageBean>();
		}
		return pageList;
	}

	/**
	 * Returns the position in textSizes, e.g. 64 gives 3, or -1 for a size not in the list.
	 */
	public int indexOfTextSize(int value)
	{
		for (int i = 0; i < textSizes.length; i++)
		{
			if (value == textSizes[i])
			{
				return i;
			}
		}
		return -1;
	}

	public ArrayList<ParagraphBean> loadParagraphs(String path)
	{
		// readFile returns null when the file cannot be read, and Gson then yields null instead of
		// a list.
		String content = readFile(path, "1.json");
		Gson gson = new Gson();
        ArrayList<ParagraphBean> paragraphs = gson.fromJson(content, new ParagraphListToken(this).getType());
		return paragraphs;
	}
	/**
	 * Stamps every paragraph with chapter number cname. Text paragraphs (type 0) get two
	 * ideographic spaces of indentation and a totalLines count from splitTextLines. The beans are
	 * changed in place. When flag is true the batch goes to the front of allParagraphs as an
	 * earlier chapter; otherwise it goes to the end.
	 */
	public void addParagraphs(ArrayList<ParagraphBean> paragraphs, int cname,
			boolean flag)
	{
		for (int i = 0; i < paragraphs.size(); i++)
		{
			paragraphs.get(i).setChapterNumber(cname);
			if (paragraphs.get(i).getType() == 0)
			{
				paragraphs
						.get(i)
						.setValue(
								"\u3000\u3000"
										+ paragraphs.get(i).getValue()); 
				try {
					ArrayList<String> list = splitTextLines(paragraphs
							.get(i).getValue());
					// An empty value wraps to no lines, and totalLines then keeps its previous
					// value.
					if (list == null || list.size() == 0) {
						System.out.println("未拿到段落的行数！");
					}else{
						paragraphs.get(i).setTotalLines(list.size());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		this.paragraphs.addAll(paragraphs);
		if (flag)
		{
			allParagraphs.addAll(0, paragraphs);
		} else
		{
			allParagraphs.addAll(paragraphs);
		}
	}

	/**
	 * Returns the indexes of chapter-start paragraphs. It also recounts totalLines for every
	 * paragraph, whatever its type, with the current textPaint, which is why resolvePageIndex
	 * calls it after updateTextSize.
	 */
	private ArrayList<Integer> findChapterStarts(ArrayList<ParagraphBean> paragraphs)
	{
		ArrayList<Integer> chapters = new ArrayList<Integer>();
		for (int i = 0; i < paragraphs.size(); i++)
		{
			ParagraphBean p = paragraphs.get(i);
			if (p.isNewChapter())
			{
				chapters.add(i);
			}
			try {
				ArrayList<String> list;
				list = splitTextLines(paragraphs
						.get(i).getValue());
				if (list == null || list.size() == 0) {
					System.out.println("未拿到段落的行数！");
				}else{
					paragraphs.get(i).setTotalLines(list.size());
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return chapters;
	}

	/**
	 * Indents text paragraphs and appends them to the working list only. It neither counts lines
	 * nor touches allParagraphs.
	 */
	private void appendParagraphs(ArrayList<ParagraphBean> paragraphs)
	{

		for (int i = 0; i < paragraphs.size(); i++)
		{
			if (paragraphs.get(i).getType() == 0)
			{
				paragraphs
						.get(i)
						.setValue(
								"\u3000\u3000"
										+ paragraphs.get(i).getValue());
			}
		}

		this.paragraphs.addAll(paragraphs);
	}
	/**
	 * Wraps the title and sets leftHeight and firstPageLines for the chapter's first page. With
	 * contentHeight 1780, titleSize 80, titleSpacing 160, bottomSpace 160 and one title line, the
	 * result is 1780 - 240 - 160 = 1380, and 1380 / 96 = 14 lines.
	 */
	public ArrayList<String> layoutTitleLines(String value) throws UnsupportedEncodingException
	{
		ArrayList<String> titles = splitTitleLines(value);
		// An empty title leaves leftHeight and firstPageLines as the previous call set them.
		if (titles != null && titles.size() != 0) {
			leftHeight = contentHeight - (titleSize + titleSpacing) * titles.size() - bottomSpace;
			// When the title is too tall, the bottom space is dropped first, then the title
			// spacing, and a height that still is not positive becomes 0.
			if (leftHeight < 0)
			{
				leftHeight = contentHeight - (titleSize + titleSpacing) * titles.size();
				if (leftHeight < 0)
				{
					leftHeight = contentHeight - titleSize * titles.size();
				}
			}
	
			if (leftHeight > 0)
			{
				firstPageLines = leftHeight / lineHeight;
			} else
			{
				leftHeight = 0;
				firstPageLines = 0;
			}
			System.out.println("第一页页可显示正文"+firstPageLines+"行");
		}
		return titles;

	}
	/**
	 * Appends the wrapped lines of every text paragraph to lines. Each chapter start records where
	 * its first line lands, which paginate later uses as that page's startLine, so this must run
	 * before paginate.
	 */
	public void splitAllParagraphs()
	{
		if (paragraphs != null)
		{
			try {
				for (ParagraphBean p : paragraphs)
				{
					if (p != null && p.getType() == 0)
					{
						if (p.isNewChapter())
						{
							p.setNewChapterLine(lines.size());
						}
						ArrayList<String> lineList = splitTextLines(p.getValue());
						lines.addAll(lineList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("所有段落共----" + lines.size() + "行");
		}
	}
	
	/**
	 * isforward prepends the batch, as for an earlier chapter; otherwise it is appended.
	 */
	public void addPages(ArrayList<PageBean> pages, boolean isforward)
	{
		if (pageList == null)
		{
			pageList = new ArrayList<PageBean>();
		}
		if(isforward){
			pageList.addAll(0, pages);
		}else{
			pageList.addAll(pages);
		}
	}

	public ArrayList<PageBean> getPages()
	{
		return pages;
	}

	/**
	 * Gives each page the pass's page count (pageIndex). Text pages receive
	 * lines[startLine..endLine], with both ends included and indexes past the end of lines
	 * skipped. The scratch list is cleared before each page, and its elements are added to the
	 * page's content.
	 */
	public void fillPageContent()
	{
		ArrayList<String> line = new ArrayList<String>();
		int size = pages.size();
		for (int i = 0; i < size; i++)
		{
			if (i == 0 && pages.get(i).isFirstPage())
			{
				System.out.println("这一章共有" + pageIndex + "页");
			}
			if (i < size)
			{
				if(size>0){
					pages.get(i).setPagecount(pageIndex);
				}
				System.out.println("-start---" + pages.get(i).getStartLine());
				System.out.println("-end---" + pages.get(i).getEndLine());
				line.clear();
				if (pages.get(i).getType() == 0)
				{
					for (int index = pages.get(i).getStartLine(); index <= pages.get(i).getEndLine(); index++)
					{
						if (index < lines.size())
						{
							line.add(lines.get(index));
						}
					}
					pages.get(i).getContent().addAll(line);
				}
			}
		}
	}

	
	/**
	 * Handles one paragraph per call, then advances paragraphIndex and calls itself. A text
	 * paragraph either opens a chapter page, starts a fresh page after an image, or continues on
	 * the last page's free height. An image gets a page of its own. Pages store line indexes into
	 * lines, not text.
	 */
	public void  paginate() throws UnsupportedEncodingException
	{
		try {
			if (paragraphIndex < paragraphs.size())
			{
				if (paragraphs.get(paragraphIndex).getType() == 0)
				{
					if (paragraphs.get(paragraphIndex).isNewChapter())
					{
						PageBean page = new PageBean();
						page.setIndex(pageIndex++);
						page.setType(0);
						page.setFirstPage(true);
						if(!TextUtils.isEmpty(paragraphs.get(paragraphIndex).getTitle()))
						{
							page.getTitle().addAll(
									layoutTitleLines(paragraphs.get(paragraphIndex).getTitle()));
						}
						page.setLeftHeight(leftHeight);
						page.setBid(paragraphs.get(paragraphIndex).getBid());
						page.setSid(paragraphs.get(paragraphIndex).getSid());
						page.setCid(paragraphs.get(paragraphIndex).getCid());
						page.setChapterName(paragraphs.get(paragraphIndex).getChapterName());
						page.setParagraphlist(paragraphIndex);
						if (paragraphs.get(paragraphIndex).isFlag())
						{
							page.setFlag(true);
						}
						pages.add(page);
						// A chapter's first page holds only the firstPageLines that
						// layoutTitleLines left below the title.
						int pageLines = firstPageLines;
						int elementHeight = leftHeight;
						pages.get(pages.size() - 1).setStartLine(
								paragraphs.get(paragraphIndex).getNewChapterLine());
						pages.get(pages.size() - 1).setStartLineParagraphNum(
								paragraphIndex);
						pages.get(pages.size() - 1).setChapterNumber(
								paragraphs.get(paragraphIndex).getChapterNumber());
						// The paragraph's height in pixels, e.g. 10 lines * 96 = 960.
						int elementHeightInLine = paragraphs.get(paragraphIndex)
								.getTotalLines()  * lineHeight;
						if (elementHeightInLine <= elementHeight)
						{
							// The height left over is what the next paragraph can use on this
							// page.
							int remainingHeight = elementHeight - elementHeightInLine - extraSpace;
							pages.get(pages.size() - 1).setLeftHeight(remainingHeight);
							int end = pages.get(pages.size() - 1).getStartLine()
									+ paragraphs.get(paragraphIndex).getTotalLines() - 1;
							pages.get(pages.size() - 1).setEndLine(end);
						} else
						{
							paragraphs.get(paragraphIndex).setThisPageLine(pageLines);
							paragraphs.get(paragraphIndex).setNextPageLine(
									paragraphs.get(paragraphIndex).getTotalLines() - pageLines);
							int end = pageLines + lastTextEndLine(pages.size()-1);
							pages.get(pages.size() - 1).setEndLine(end);
							pages.get(pages.size() - 1).setLeftHeight(0);
							int newPagesNum = 0;
							int left = paragraphs.get(paragraphIndex).getTotalLines()
									- pageLines;
							// Rounds up. For 40 lines with 14 on the first page, 26 are left: 26 /
							// 18 = 1 remainder 8, so 2 more pages.
							if (left % linesPerPage == 0)
							{
								newPagesNum = left / linesPerPage;
							} else
							{
								newPagesNum = left / linesPerPage + 1;
							}
							addPagesForLines(newPagesNum,
									paragraphs.get(paragraphIndex).getNextPageLine());
						}
					} else if (paragraphs.get(paragraphIndex - 1).getType() == 1)
					{

						PageBean page = new PageBean();
						page.setIndex(pageIndex++);

						int pageLines = linesPerPage;
						int elementHeight = contentHeight;

						// Walk back past image pages to continue after the last text page
						for (int i = pages.size(); i <= pages.size(); i--)
						{
							if (i == 0)
							{
								page.setStartLine(0);
								page.setStartLineParagraphNum(0);
								page.setChapterNumber(paragraphs.get(paragraphIndex)
										.getChapterNumber());
								break;
							}
							if (pages.get(i - 1).getType() == 0)
							{

								page.setStartLine(pages.get(i - 1).getEndLine() + 1);
								page.setStartLineParagraphNum(paragraphIndex);
								page.setChapterNumber(paragraphs.get(paragraphIndex)
										.getChapterNumber());
								break;
							}

						}

						page.setBid(paragraphs.get(paragraphIndex).getBid());
						page.setSid(paragraphs.get(paragraphIndex).getSid());
						page.setCid(paragraphs.get(paragraphIndex).getCid());
						page.setChapterName(paragraphs.get(paragraphIndex).getChapterName());
						page.setParagraphlist(paragraphIndex);
						
						if (paragraphs.get(paragraphIndex).isFlag())
						{
							page.setFlag(true);
						}
						int elementHeightInLine = paragraphs.get(paragraphIndex)
								.getTotalLines() * lineHeight;
						// The whole paragraph fits, so the page ends on its last line and keeps
						// the rest of the height free.
						if (elementHeightInLine <= elementHeight){

							page.setLeftHeight(elementHeight - elementHeightInLine - extraSpace);
							int end = page.getStartLine()
									+ paragraphs.get(paragraphIndex).getTotalLines() - 1;
							page.setEndLine(end);

							pages.add(page);
						}else{
							// Fills the page with linesPerPage lines and hands the rest to new
							// pages.
							int end = page.getStartLine() + pageLines - 1;
							page.setEndLine(end);
							page.setLeftHeight(0);

							pages.add(page);

							int newPagesNum = 0;
							int left = paragraphs.get(paragraphIndex).getTotalLines()
									- pageLines;
							if (left % linesPerPage == 0)
							{
								newPagesNum = left / linesPerPage;
							} else
							{
								newPagesNum = left / linesPerPage + 1;
							}
							addPagesForLines(newPagesNum, left);
						}
					} else
					{
						// Continues on the last page, using the height it has left.
						int elementHeight = pages.get(pages.size() - 1).getLeftHeight();
						if (elementHeight >= lineHeight)
						{
							pages.get(pages.size() - 1).setParagraphlist(paragraphIndex);
							if (paragraphIndex < paragraphs.size())
							{
								int elementHeightInLine = paragraphs.get(paragraphIndex)
										.getTotalLines() * lineHeight;
								if (elementHeightInLine <= elementHeight)
								{
									int remainingHeight = elementHeight - elementHeightInLine
											- extraSpace;
									pages.get(pages.size() - 1).setLeftHeight(remainingHeight);
									int linesInThisPage = paragraphs.get(paragraphIndex)
											.getTotalLines();
									// The whole paragraph fits, so the last page's endLine moves
									// forward by its line count.
									extendLastPage(linesInThisPage, true);
								} else
								{
									// Only whole lines count, e.g. 500 / 96 = 5 lines here, and
									// the rest go on to new pages.
									int linesInThisPage = (elementHeight) / lineHeight;
									paragraphs.get(paragraphIndex).setThisPageLine(
											linesInThisPage);
									paragraphs.get(paragraphIndex).setNextPageLine(
											paragraphs.get(paragraphIndex).getTotalLines()
													- linesInThisPage);
									pages.get(pages.size() - 1).setLeftHeight(0);
									extendLastPage(linesInThisPage, false);
									int newPagesNum = 0;
									int left = paragraphs.get(paragraphIndex).getTotalLines()
											- linesInThisPage;
									if (left % linesPerPage == 0)
									{
										newPagesNum = left / linesPerPage;
									} else
									{
										newPagesNum = left / linesPerPage + 1;
									}
									addPagesForLines(newPagesNum, left);

								}
							}
						} else
						{
							// Less than one line of room is left, so every line goes to new pages.
							// This local lines hides the field of the same name.
							int lines = paragraphs.get(paragraphIndex).getTotalLines();
							int newPagesNum = 0;
							if (lines % linesPerPage == 0)
							{
								newPagesNum = lines / linesPerPage;
							} else
							{
								newPagesNum = lines / linesPerPage + 1;
							}
							addPagesForLines(newPagesNum, lines);
						}
					}
				}
				else if (paragraphs.get(paragraphIndex).getType() == 1)
				{
					PageBean page = new PageBean();
					page.setIndex(pageIndex++);
					page.setType(1);
					page.setBid(paragraphs.get(paragraphIndex).getBid());
					page.setSid(paragraphs.get(paragraphIndex).getSid());
					page.setCid(paragraphs.get(paragraphIndex).getCid());
					page.setChapterName(paragraphs.get(paragraphIndex).getChapterName());
					
					if (paragraphs.get(paragraphIndex).isFlag())
					{
						page.setFlag(true);
					}
					page.setChapterNumber(
							paragraphs.get(paragraphIndex).getChapterNumber());
					page.setImageurl(paragraphs.get(paragraphIndex).getValue());
					pages.add(page);
				}
				// Each paragraph adds a stack frame. A StackOverflowError is caught without
				// action, so pagination then stops at the paragraph it had reached.
				paragraphIndex++;
				paginate();
			}
		} catch (StackOverflowError e) {

		}


	}

	/**
	 * Moves only the last page's endLine forward; its start stays the same.
	 */
	private void extendLastPage(int lineNums, boolean isFirstLine)
	{
		int end = pages.get(pages.size() - 1).getEndLine() + lineNums;
		
		pages.get(pages.size() - 1).setEndLine(end);
	}

	/**
	 * Adds newPagesNum text pages, each starting one line after the previous page's end. lines
	 * counts the lines still to place. Full pages take linesPerPage lines, and the final page
	 * takes the remainder and records the height left for later paragraphs. For 26 lines and 18
	 * per page, the first page takes 18 and the second takes 8 with 1780 - 768 = 1012 left.
	 */
	private void addPagesForLines(int newPagesNum, int lines)
	{
		for (int i = 0; i < newPagesNum; i++)
		{
			PageBean page = new PageBean();
			page.setIndex(pageIndex++);
			page.setType(0);

			int start = pages.get(pages.size() - 1).getEndLine() + 1;

			page.setStartLine(start);
			page.setChapterNumber(
					paragraphs.get(paragraphIndex).getChapterNumber());
			page.setBid(paragraphs.get(paragraphIndex).getBid());
			page.setCid(paragraphs.get(paragraphIndex).getCid());
			page.setChapterName(paragraphs.get(paragraphIndex).getChapterName());
			page.setParagraphlist(paragraphIndex);
			// Checked after the page is built, so the page is dropped when the cursor is past the
			// end.
			if (paragraphIndex >= paragraphs.size())
			{
				return;
			}
			if (paragraphs.get(paragraphIndex).isFlag())
			{
				page.setFlag(true);
			}
			if (lines <= linesPerPage)
			{
				page.setLeftHeight(contentHeight - lineHeight * lines - extraSpace);

				int end = pages.get(pages.size() - 1).getEndLine() + 1 + lines - 1;
				page.setEndLine(end);
			} else
			{

				lines = lines - linesPerPage;
				page.setLeftHeight(0);
				int end = pages.get(pages.size() - 1).getEndLine() + 1
						+ linesPerPage - 1;
				page.setEndLine(end);
			}

			page.setStartLineParagraphNum(paragraphIndex);

			pages.add(page);

		}
	}

	public ArrayList<ParagraphBean> getAllParagraphs()
	{
		return allParagraphs;
	}

	/**
	 * Rebuilds every page at the current text size and returns the position in the new pageList of
	 * what pageList[index] showed. Text pages are found again by chapter and relative paragraph,
	 * image pages by URL. An empty pageList gives -1.
	 */
	public int resolvePageIndex(int index)
	{
		if(pageList==null || pageList.size() == 0 ){
			return -1;
		}
		PageBean selectedPage = pageList.get(index);
		int pagenum;
		if (selectedPage.getType() == 0){
			int selectParagraph = selectedPage.getStartLineParagraphNum();
			int chapterNumber = selectedPage.getChapterNumber();
			this.reset();
			pageList.clear();
			this.updateTextSize();
			// Each chapter is paginated alone, so line numbers, page numbers and paragraph numbers
			// restart per chapter. For starts [0, 12, 30] and 45 paragraphs, the ranges are 0-11,
			// 12-29 and 30-44.
			ArrayList<Integer> chapters = findChapterStarts(allParagraphs);
			int start = 0;
			int end = 0;
			// With no chapter start, no pages are rebuilt and pageList stays empty. Paragraphs
			// before the first start are never paginated.
			if (chapters.size() != 0) {
				for (int i = 0; i < chapters.size(); i++) {
					// reset empties the working lists before each chapter, and addPages then keeps
					// the result in pageList.
					this.reset();
					if (i < chapters.size() - 1) {
						start = chapters.get(i);
						end = chapters.get(i + 1) - 1;
					} else {
						start = chapters.get(i);
						end = allParagraphs.size() - 1;
					}

					for (int j = start; j <= end; j++) {
						this.paragraphs.add(allParagraphs.get(j));
					}
					this.splitAllParagraphs();

					try {
						paginate();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					this.fillPageContent();
					this.addPages(this.getPages(),false);
				}
			}
			// startLineParagraphNum counts from the chapter's first paragraph, so the chapter
			// number is needed as well.
			pagenum = findPageIndex(selectParagraph,chapterNumber);
		}else{
			String imageUrl = selectedPage.getImageurl();
			this.reset();
			pageList.clear();
			this.updateTextSize();
			ArrayList<Integer> chapters = findChapterStarts(allParagraphs);
			int start=0;
			int end =0;
			if (chapters.size() != 0) {
				for (int i = 0; i < chapters.size(); i++) {
					this.reset();
					if (i < chapters.size() - 1) {
						start = chapters.get(i);
						end = chapters.get(i + 1) - 1;
					} else {
						start = chapters.get(i);
						end = allParagraphs.size() - 1;
					}

					for (int j = start; j <= end; j++) {
						this.paragraphs.add(allParagraphs.get(j));
					}
					this.splitAllParagraphs();

					try {
						paginate();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					this.fillPageContent();
					this.addPages(this.getPages(),false);
				}
			}
			pagenum = findImagePage(imageUrl);
		}
		return pagenum;
	}

	/**
	 * Finds the first page of the chapter, then the page whose starting paragraph range holds the
	 * target. It returns the chapter's first page when that is the last entry, and 0 when nothing
	 * matches.
	 */
	public int findPageIndex(int paragraph, int chapterNumber){

		int pagePosition =0;
		for(int i=0;i<pageList.size();i++){
			// pagePosition stays 0 when no page belongs to the chapter.
			if(chapterNumber == pageList.get(i).getChapterNumber()){
				pagePosition = i;
				break;
			}
		}
		
		// The chapter begins at or after the last entry, so no later page can be compared.
		if(pagePosition>=pageList.size()-1){
			return pagePosition;
		}
		for(int i = pagePosition; i<pageList.size()-1;i++){
			if(paragraph == 0){
				return pagePosition;
			}
			// The next page belongs to another chapter, so page i is the last page of this one.
			if(pageList.get(i+1).getChapterNumber() != chapterNumber){
				return i;
			}
			// Both bounds include equality, so a target equal to the next page's starting
			// paragraph resolves to page i.
			if(paragraph>=pageList.get(i).getStartLineParagraphNum()){
				if(paragraph<=pageList.get(i+1).getStartLineParagraphNum()){
					return i;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Sets the page's bookmark flag. The bookmark text is found by adding the page's
	 * chapter-relative paragraph number to the first paragraph of that chapter in allParagraphs.
	 * The bookmark is then inserted through the app's API client, or deleted by user, book,
	 * chapter and paragraph.
	 */
	public void setBookmark(Context context,boolean isBookmark,int currentUser,int index)
	{
		PageBean selectedPage = pageList.get(index);
		int selectedParagraph = selectedPage.getStartLineParagraphNum();
		int chapterNumber = selectedPage.getChapterNumber();
		System.out.println("chapternumber====="+chapterNumber);
		pageList.get(index).setFlag(isBookmark);
		pageList.get(index).setFlagPosition(selectedParagraph);
		int bid = selectedPage.getBid();
		int cid = selectedPage.getCid();
		String title = null;
		String value = null;
		for(int i=0;i<allParagraphs.size();i++){
			// When no paragraph has this chapter number, title and value stay null.
			if(allParagraphs.get(i).getChapterNumber() != chapterNumber){
				continue;
			}else{
				title = allParagraphs.get(i).getTitle();
				value = allParagraphs.get(i+selectedParagraph).getValue();
				System.out.println("title---"+allParagraphs.get(i).getTitle());
				System.out.println("value----"+allParagraphs.get(i+selectedParagraph).getValue());
				break;
			}
		}
		
		AppContext appContext = (AppContext) context.getApplicationContext();
		if(isBookmark){
			BookFlagBean bookFlag = new BookFlagBean();
			bookFlag.setUserid(currentUser);
			bookFlag.setBid(bid);
			bookFlag.setCid(cid);
			bookFlag.setCname(title);
			bookFlag.setValue(value);
			bookFlag.setIndex(selectedParagraph);
			bookFlag.setTime(System.currentTimeMillis());
			appContext.getApiClient().insertNovelBookFlag(bookFlag);
		}
		else{
			appContext.getApiClient().deleteNovelBookFlag(currentUser, bid, cid, selectedParagraph);
		}
	}

	/**
	 * Returns the first image page with an equal URL, or 0 when none matches.
	 */
	public int findImagePage(String imageUrl){
		for(int i=0;i<pageList.size();i++){
			if(pageList.get(i).getType()==1){
				if(pageList.get(i).getImageurl().equals(imageUrl)){
					return i;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Returns the endLine of the last text page among pages[0..size-1], or -1 for size 0. If none
	 * of those pages is text, page 0's endLine is used.
	 */
	public int lastTextEndLine(int size){
		int endline ;
		int lastTextPage = 0;
		if(size != 0){
			for(int i=0;i<size;i++)
			{
				if(pages.get(i).getType() == 0){
					lastTextPage = i;
				}
			}
			endline = pages.get(lastTextPage).getEndLine();
		}
		else{
			endline = -1;
		}
		return endline;
	}
	
	/**
	 * breakText returns how many characters fit in contentWidth at the title size; the loop cuts
	 * that many off per line. Unlike body text, line breaks are kept.
	 */
	protected ArrayList<String> splitTitleLines(String content)
			throws UnsupportedEncodingException
	{
		String text = new String(content);
		ArrayList<String> lineList = new ArrayList<String>();
		
		while (text.length() > 0)
		{
			int measuredCount = titlePaint.breakText(text, true, contentWidth, null);
			lineList.add(text.substring(0, measuredCount));
			text = text.substring(measuredCount);
		}
		return lineList;
	}
	/**
	 * Line breaks are removed before wrapping: "\r\n" if present, otherwise "\n", so with both
	 * only the pairs go. If 16 characters fit, a 40-character paragraph gives lines of 16, 16 and
	 * 8.
	 */
	protected ArrayList<String> splitTextLines(String content)
			throws UnsupportedEncodingException
	{
		String text = new String(content);
		ArrayList<String> lineList = new ArrayList<String>();
		if (text.indexOf("\r\n") != -1)
		{
			text = text.replaceAll("\r\n", "");
		} else if (text.indexOf("\n") != -1)
		{
			text = text.replaceAll("\n", "");
		}
		
		while (text.length() > 0)
		{
			int measuredCount = textPaint.breakText(text, true, contentWidth, null);
			lineList.add(text.substring(0, measuredCount));
			text = text.substring(measuredCount);
		}
		return lineList;
	}
	
	/**
	 * Decodes the file as UTF-8 one character at a time. Any exception makes it return null.
	 */
	public static String readFile(String filePath, String fileName)
	{
		System.out.println(filePath + "/" + fileName);
		StringBuffer sb = new StringBuffer();
		String url = null;
		int ch;
		try
		{
			FileInputStream in = new FileInputStream(filePath + "/" + fileName);
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");
			Reader reader = new BufferedReader(isr);
	
			while ((ch = reader.read()) > -1)
			{
				sb.append((char) ch);
			}
			reader.close();
			url = sb.toString();
		} catch (Exception e)
		{
		}
		return url;
	}
	
	// Converts spaces and most printable ASCII characters to their full-width forms
	public static String toFullWidth(String input)
	{
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] == 32)
			{
				c[i] = (char) 12288;
			} else if (c[i] > 33 && c[i] < 126)
			{
				c[i] += 65248;
			}
		}
		return String.valueOf(c);
	}

	public int getHorizontalMargin()
	{
		return horizontalMargin;
	}

	/**
	 * contentWidth is not recomputed here, so the new margin does not change the layout.
	 */
	public void setHorizontalMargin(int horizontalMargin)
	{
		this.horizontalMargin = horizontalMargin;
	}

	public int getVerticalMargin()
	{
		return verticalMargin;
	}

	public void setVerticalMargin(int verticalMargin)
	{
		this.verticalMargin = verticalMargin;
	}

	public int getTextSize()
	{
		return textSize;
	}

	/**
	 * Takes effect only after updateTextSize recomputes the derived sizes and the paint sizes.
	 */
	public void setTextSize(int textSize)
	{
		this.textSize = textSize;
	}

	public int getParagraphSpacing()
	{
		return paragraphSpacing;
	}

	/**
	 * updateTextSize overwrites this with textSize / 2.
	 */
	public void setParagraphSpacing(int paragraphSpacing)
	{
		this.paragraphSpacing = paragraphSpacing;
	}

	public int getTitleSize()
	{
		return titleSize;
	}

	public void setTitleSize(int titleSize)
	{
		this.titleSize = titleSize;
	}

	public int getTitleSpacing()
	{
		return titleSpacing;
	}

	public int getTextColor()
	{
		return textColor;
	}

	/**
	 * The paints keep their old colour; only the field changes.
	 */
	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
	}

	public int getBackground()
	{
		return background;
	}

	public void setBackground(int background)
	{
		this.background = background;
	}

	/**
	 * The background chosen from this flag is only set in initMetrics.
	 */
	public void setNightMode(boolean isNightMode)
	{
		nightMode = isNightMode;
	}

	public int getBottomSpace()
	{
		return bottomSpace;
	}
}
