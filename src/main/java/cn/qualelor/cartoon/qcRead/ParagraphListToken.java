/*
 * Captures the generic type ArrayList<ParagraphBean> for Gson, so TextPaginator.loadParagraphs can
 * turn a JSON array into paragraph beans.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.ParagraphBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ParagraphListToken extends TypeToken<ArrayList<ParagraphBean>>
{
    final TextPaginator owner;

    ParagraphListToken(TextPaginator paginator)
    {
        super();
        
        this.owner = paginator;
    }
}
