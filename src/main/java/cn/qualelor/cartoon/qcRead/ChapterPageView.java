/*
 * Draws one page of a chapter's text onto a canvas. Font sizes and colours come from the
 * TextPaginator singleton when the view is built, while the background, margins and spacings are
 * read again on every draw. setPageBean must be called before the view is drawn. Text pages then
 * lay out an optional title block and the body lines from the top down, and pages of other types
 * show only the background.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import cn.qualelor.cartoon.qcbean.PageBean;

import java.util.ArrayList;

public class ChapterPageView extends View{

    /**
     * Shared singleton returned by TextPaginator.getInstance for this context.
     */
    TextPaginator settings;
    TextPaint contentPaint;
    Paint titlePaint;
    Paint statusPaint;

    PageBean page;
    /**
     * Body lines of the current page, taken from page.getContent().
     */
    ArrayList<String> lines;
    Context context;

    int pageWidth, pageHeight;
    /**
     * Running baseline during onDraw; after the title block it holds the y where the body text
     * begins.
     */
    int currentY;
    private int batteryLevel = 100;
    public ChapterPageView(Context context, int pageWidth, int pageHeight) {
        super(context);
        
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.context = context;
        
        settings = TextPaginator.getInstance(context);
        contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setTextAlign(Align.LEFT);
        // Text sizes and colours are fixed here, so a settings change only shows on views built
        // afterwards.
        contentPaint.setTextSize(settings.getTextSize());
        contentPaint.setColor(settings.getTextColor());
        contentPaint.setAntiAlias(true);
        contentPaint.setTextAlign(Align.LEFT);
        
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextAlign(Align.LEFT);
        titlePaint.setTextSize(settings.getTitleSize());
        titlePaint.setColor(settings.getTextColor());
        titlePaint.setAntiAlias(true);
        
        statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusPaint.setTextAlign(Align.LEFT);
        statusPaint.setTextSize(32);
        statusPaint.setColor(settings.getTextColor());
        statusPaint.setAntiAlias(true);
    }
    
    /**
     * page must be non-null, because its content is read at once.
     */
    public void setPageBean(PageBean page){
        this.page = page;
        this.lines = page.getContent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(settings.getBackground());
        // type 0: text page
        if(this.page.getType()==0){
            // Drawing starts at the top margin. Each line then advances by half a spacing, then by
            // the font size to reach its baseline, then by the other half.
            currentY = settings.getVerticalMargin();
            if(page.isFirstPage()){
                ArrayList<String> lines = page.getTitle();
                
                if(lines.size()>0){
                    for (String line : lines) {
                        // With margin 40, title spacing 20 and title size 48, the first title
                        // baseline lands at 40 + 10 + 48 = 98, and currentY then moves to 108.
                        // Integer division drops the remainder of an odd spacing, so a spacing of
                        // 21 adds only 10 on each side.
                        currentY += settings.getTitleSpacing()/2;
                        currentY += settings.getTitleSize();
                        canvas.drawText(line, settings.getHorizontalMargin(), currentY, titlePaint);
                        currentY += settings.getTitleSpacing()/2;
                    }
                    // Extra gap between the title block and the body, added only when there is a
                    // title.
                    currentY += settings.getBottomSpace();
                }
            }
            if(lines.size()>0){
                // A local copy, so currentY keeps marking the top of the body.
                int y = currentY;
                for (String s : lines) {
                    y += settings.getParagraphSpacing()/2;
                    y += settings.getTextSize();
                    // Each line is drawn as given at the left margin; nothing here wraps or clips
                    // it.
                    canvas.drawText(s, settings.getHorizontalMargin(), y, contentPaint);
                    //计算行距
                    y += settings.getParagraphSpacing()/2;
                }
            }else{
                System.out.println("-----------aaaaaa-------");
            }
        }
    }


    private void drawStatusBar(Canvas canvas){
        int width = 45;	//电池宽
        int left = settings.screenWidth - 20 - width;	//左边起始位置
        Paint p = new Paint(); //电池画笔
        p.setColor(Color.BLACK);
        p.setAntiAlias(true);// 设置画笔的锯齿效果
        p.setStyle(Paint.Style.STROKE);
        canvas.drawRect(new Rect(left, 10, left + width, 32), p);

        Paint p2 = new Paint(p);
        p2.setStyle(Paint.Style.FILL);

        //显示百分比
        canvas.drawText(batteryLevel + "", left, 30, statusPaint);

        //画电池头子-_-
        canvas.drawRect(new Rect(left + width, 18, left + width + 6, 24), p2);

        //画时间
        canvas.drawText("20:00", left - 60, 30, statusPaint);

        //画WIFI
        canvas.drawText("WIFI", left - 60 - 60, 30, statusPaint);
    }

}
