/*
 * Holds fixed tables of emoticons, and each entry pairs an image source with the text token that
 * stands for it. Four tables build their entries with Emojicon.fromAssets from asset paths. The
 * last table builds them with the Emojicon constructor from mipmap resource ids, using Unicode
 * emoji text produced by EmojiParse. The tables are static and are filled in declaration order
 * when the class is first initialized, so every Emojicon is constructed at that point. The class
 * has no methods and is read only through its public arrays.
 */
package cn.qualelor.cartoon.widget.facelayout.bean;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.emotion.data.EmojiParse;

/**
 * The class is only a holder of constants, and final fixes only each array reference. Java arrays
 * stay mutable, so any code can reassign an element, and that change would show up everywhere the
 * same array is read.
 */
public class EmoticonSet {

    /**
     * This table has 26 entries, each an animated .gif under face/chongzi/ paired with a bracketed
     * token of the form "[虫子-…]". The shared prefix before the hyphen keeps these tokens apart
     * from faces with the same name in other tables, e.g. "[虫子-疑问]" here versus "[虫娘-疑问]" in
     * CHONGNIANG. An entry's position is its array index, so inserting an entry in the middle
     * shifts the index of every later entry.
     */
    public final static Emojicon[] CHONGZI = new Emojicon[] { // 添加虫虫

    Emojicon.fromAssets("asset:///face/chongzi/icon_chong_daku.gif", "[虫子-大哭]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_daxiao.gif", "[虫子-大笑]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_tan.gif", "[虫子-弹]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_fennu.gif", "[虫子-愤怒]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_haixiu.gif", "[虫子-害羞]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_han.gif", "[虫子-汗]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_heixian.gif", "[虫子-黑线]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_jianxiao.gif", "[虫子-奸笑]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_kaixin.gif", "[虫子-开心]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_pen.gif", "[虫子-喷]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_pubuhan.gif", "[虫子-瀑布汗]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_qiaocui.gif", "[虫子-憔悴]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_shaojiao.gif", "[虫子-烧焦]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_shengqi.gif", "[虫子-生气]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_shuaku.gif", "[虫子-耍酷]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_shuijiao.gif", "[虫子-睡觉]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_tuxue.gif", "[虫子-吐血]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_weiqu.gif", "[虫子-委屈]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_wuwa.gif", "[虫子-呜哇]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_wuyu.gif", "[虫子-无语]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_xiangyao.gif", "[虫子-想要]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_xinhuanufang.gif", "[虫子-心花怒放]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_yiwen.gif", "[虫子-疑问]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_yun.gif", "[虫子-晕]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_zhayan.gif", "[虫子-眨眼]"),
            Emojicon.fromAssets("asset:///face/chongzi/icon_chong_zhenjing.gif", "[虫子-震惊]")

    };

    /**
     * This table has 22 entries from face/chongniang/, each tagged "[虫娘-…]". The comma after the
     * last entry is legal in a Java array initializer and adds no element, so the length stays 22.
     * Each token is written out per entry and is not derived from the file name. Matching the text
     * of another table after the hyphen is harmless because the prefix differs: "[虫娘-orz]" and
     * "[虫嘟嘟-orz]" in BIGCHONGNIANG are separate tokens.
     */
    public final static Emojicon[] CHONGNIANG = new Emojicon[] { // 添加虫娘

    Emojicon.fromAssets("asset:///face/chongniang/chongniang_110.gif", "[虫娘-幺幺零]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_aa.gif", "[虫娘-啊啊]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_cg.gif", "[虫娘-催更]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_dianla.gif", "[虫娘-点蜡]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_gc.gif", "[虫娘-高产]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_gd.gif", "[虫娘-关灯]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_hdz.gif", "[虫娘-好顶赞]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_ku.gif", "[虫娘-哭]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_laoshi.gif", "[虫娘-老师]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_lbx.gif", "[虫娘-流鼻血]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_mb.gif", "[虫娘-懵逼]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_my.gif", "[虫娘-摸鱼]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_nani.gif", "[虫娘-纳尼]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_orz.gif", "[虫娘-orz]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_pa.gif", "[虫娘-啪]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_sld.gif", "[虫娘-手榴弹]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_szzb.gif", "[虫娘-谁在装逼]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_wanan.gif", "[虫娘-晚安]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_xin.gif", "[虫娘-心]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_yaowan.gif", "[虫娘-药丸]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_yiwen.gif", "[虫娘-疑问]"),
            Emojicon.fromAssets("asset:///face/chongniang/chongniang_zzdx.gif", "[虫娘-作者短小]"),

    };

    /**
     * This table has 16 entries whose images are .png files at the asset root rather than under
     * face/, numbered icon_b001_cover through icon_b016_cover, and each is tagged "[虫嘟嘟-…]". The
     * numbering continues in CARTOONEMOTICON from b017 onward. A new image for either table
     * therefore needs an unused number, or two entries would point at the same file.
     */
    public final static Emojicon[] BIGCHONGNIANG = new Emojicon[] { // 添加大虫虫
    Emojicon.fromAssets("asset:///icon_b001_cover.png", "[虫嘟嘟-chu]"),
            Emojicon.fromAssets("asset:///icon_b002_cover.png", "[虫嘟嘟-hi]"),
            Emojicon.fromAssets("asset:///icon_b003_cover.png", "[虫嘟嘟-orz]"),
            Emojicon.fromAssets("asset:///icon_b004_cover.png", "[虫嘟嘟-抱抱]"),
            Emojicon.fromAssets("asset:///icon_b005_cover.png", "[虫嘟嘟-踩虫子]"),
            Emojicon.fromAssets("asset:///icon_b006_cover.png", "[虫嘟嘟-虫子光波]"),
            Emojicon.fromAssets("asset:///icon_b007_cover.png", "[虫嘟嘟-虫子棉被]"),
            Emojicon.fromAssets("asset:///icon_b008_cover.png", "[虫嘟嘟-乖巧]"),
            Emojicon.fromAssets("asset:///icon_b009_cover.png", "[虫嘟嘟-冷漠]"),
            Emojicon.fromAssets("asset:///icon_b010_cover.png", "[虫嘟嘟-扑街]"),
            Emojicon.fromAssets("asset:///icon_b011_cover.png", "[虫嘟嘟-舔虫子]"),
            Emojicon.fromAssets("asset:///icon_b012_cover.png", "[虫嘟嘟-捂脸]"),
            Emojicon.fromAssets("asset:///icon_b013_cover.png", "[虫嘟嘟-咸鱼]"),
            Emojicon.fromAssets("asset:///icon_b014_cover.png", "[虫嘟嘟-一脸懵逼]"),
            Emojicon.fromAssets("asset:///icon_b015_cover.png", "[虫嘟嘟-赞]"),
            Emojicon.fromAssets("asset:///icon_b016_cover.png", "[虫嘟嘟-张嘴吃药]")

    };

    /**
     * This table has 9 entries, icon_b017_cover through icon_b025_cover, which also sit at the
     * asset root. Unlike the other asset tables, the prefix before the hyphen changes from entry
     * to entry, so the prefix does not identify this table. Every full token is still distinct
     * from the tokens in the other tables.
     */
    public final static Emojicon[] CARTOONEMOTICON = new Emojicon[] { // 添加动画表情包

    Emojicon.fromAssets("asset:///icon_b017_cover.png", "[lily-凡一琳]"),
            Emojicon.fromAssets("asset:///icon_b018_cover.png", "[lily-蓝若兮]"),
            Emojicon.fromAssets("asset:///icon_b019_cover.png", "[勇者王-奥拉]"),
            Emojicon.fromAssets("asset:///icon_b020_cover.png", "[勇者王-LULU]"),
            Emojicon.fromAssets("asset:///icon_b021_cover.png", "[星梦-顾星海]"),
            Emojicon.fromAssets("asset:///icon_b022_cover.png", "[星梦-金郁弦]"),
            Emojicon.fromAssets("asset:///icon_b023_cover.png", "[迷域-何志扬]"),
            Emojicon.fromAssets("asset:///icon_b024_cover.png", "[迷域-小恶魔何志扬]"),
            Emojicon.fromAssets("asset:///icon_b025_cover.png", "[勇者王-神秘LULU]")

    };

    /**
     * This table is built from mipmap resource ids instead of asset paths. The first seven entries
     * use plain bracketed tokens with no group prefix. The rest use the emoji character itself as
     * the token, produced by EmojiParse from the code point that also appears in the resource
     * name, e.g. R.mipmap.u1f601 with 0x1F601. Two entries, u26a1 and u2728, pass a char to
     * fromChar, because both values are below 0x10000 and fit in one 16-bit Java char. Values such
     * as 0x1F601 exceed that range, so they go through fromCodePoint, which takes an int. Keep the
     * resource name and the code point identical when adding entries.
     */
    public final static Emojicon[] EMOJI = new Emojicon[] { // 添加Emiticon
    new Emojicon(R.mipmap.moha, "[并不简单]"), new Emojicon(R.mipmap.huaji, "[滑稽]"), new Emojicon(R.mipmap.wulian, "[捂脸]"), new Emojicon(R.mipmap.wenhao, "[费解]"),
            new Emojicon(R.mipmap.chigua, "[吃瓜]"), new Emojicon(R.mipmap.goutou, "[doge]"), new Emojicon(R.mipmap.erha, "[二哈]"),

            // ↓↓↓↓↓↓↓↓↓↓↓☆添加emoji☆↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
            new Emojicon(R.mipmap.u1f601, EmojiParse.fromCodePoint(0x1F601)),// 嘻嘻
            new Emojicon(R.mipmap.u1f633, EmojiParse.fromCodePoint(0x1F633)),//暖心笑
            new Emojicon(R.mipmap.u1f602, EmojiParse.fromCodePoint(0x1F602)), new Emojicon(R.mipmap.u1f631, EmojiParse.fromCodePoint(0x1F631)), new Emojicon(R.mipmap.u1f62d, EmojiParse.fromCodePoint(0x1F62D)), new Emojicon(R.mipmap.u1f603, EmojiParse.fromCodePoint(0x1F603)), new Emojicon(R.mipmap.u1f605, EmojiParse.fromCodePoint(0x1F605)), new Emojicon(R.mipmap.u1f606, EmojiParse.fromCodePoint(0x1F606)), new Emojicon(R.mipmap.u1f609, EmojiParse.fromCodePoint(0x1F609)), new Emojicon(R.mipmap.u1f60a, EmojiParse.fromCodePoint(0x1F60A)), new Emojicon(R.mipmap.u1f60b, EmojiParse.fromCodePoint(0x1F60B)), new Emojicon(R.mipmap.u1f60e, EmojiParse.fromCodePoint(0x1F60E)), new Emojicon(R.mipmap.u1f60d, EmojiParse.fromCodePoint(0x1F60D)), new Emojicon(R.mipmap.u1f618, EmojiParse.fromCodePoint(0x1F618)), new Emojicon(R.mipmap.u1f617, EmojiParse.fromCodePoint(0x1F617)), new Emojicon(R.mipmap.u1f917, EmojiParse.fromCodePoint(0x1F917)), new Emojicon(R.mipmap.u1f914, EmojiParse.fromCodePoint(0x1F914)),
            new Emojicon(R.mipmap.u1f610, EmojiParse.fromCodePoint(0x1F610)), new Emojicon(R.mipmap.u1f611, EmojiParse.fromCodePoint(0x1F611)), new Emojicon(R.mipmap.u1f636, EmojiParse.fromCodePoint(0x1F636)), new Emojicon(R.mipmap.u1f644, EmojiParse.fromCodePoint(0x1F644)),
            new Emojicon(R.mipmap.u1f60f, EmojiParse.fromCodePoint(0x1F60F)), new Emojicon(R.mipmap.u1f623, EmojiParse.fromCodePoint(0x1F623)), new Emojicon(R.mipmap.u1f625, EmojiParse.fromCodePoint(0x1F625)), new Emojicon(R.mipmap.u1f62e, EmojiParse.fromCodePoint(0x1F62E)), new Emojicon(R.mipmap.u1f910, EmojiParse.fromCodePoint(0x1F910)), new Emojicon(R.mipmap.u1f62a, EmojiParse.fromCodePoint(0x1F62A)), new Emojicon(R.mipmap.u1f62b, EmojiParse.fromCodePoint(0x1F62B)), new Emojicon(R.mipmap.u1f634, EmojiParse.fromCodePoint(0x1F634)),
            new Emojicon(R.mipmap.u1f60c, EmojiParse.fromCodePoint(0x1F60C)), new Emojicon(R.mipmap.u1f61b, EmojiParse.fromCodePoint(0x1F61B)), new Emojicon(R.mipmap.u1f61c, EmojiParse.fromCodePoint(0x1F61C)),
            new Emojicon(R.mipmap.u1f61d, EmojiParse.fromCodePoint(0x1F61D)), new Emojicon(R.mipmap.u1f612, EmojiParse.fromCodePoint(0x1F612)), new Emojicon(R.mipmap.u1f613, EmojiParse.fromCodePoint(0x1F613)), new Emojicon(R.mipmap.u1f614, EmojiParse.fromCodePoint(0x1F614)),
            new Emojicon(R.mipmap.u1f615, EmojiParse.fromCodePoint(0x1F615)), new Emojicon(R.mipmap.u1f643, EmojiParse.fromCodePoint(0x1F643)), new Emojicon(R.mipmap.u1f911, EmojiParse.fromCodePoint(0x1F911)), new Emojicon(R.mipmap.u1f632, EmojiParse.fromCodePoint(0x1F632)), new Emojicon(R.mipmap.u1f641, EmojiParse.fromCodePoint(0x1F641)), new Emojicon(R.mipmap.u1f616, EmojiParse.fromCodePoint(0x1F616)), new Emojicon(R.mipmap.u1f61e, EmojiParse.fromCodePoint(0x1F61E)),
            new Emojicon(R.mipmap.u1f61f, EmojiParse.fromCodePoint(0x1F61F)), new Emojicon(R.mipmap.u1f624, EmojiParse.fromCodePoint(0x1F624)), new Emojicon(R.mipmap.u1f622, EmojiParse.fromCodePoint(0x1F622)), new Emojicon(R.mipmap.u1f628, EmojiParse.fromCodePoint(0x1F628)), new Emojicon(R.mipmap.u1f629, EmojiParse.fromCodePoint(0x1F629)), new Emojicon(R.mipmap.u1f62c, EmojiParse.fromCodePoint(0x1F62C)), new Emojicon(R.mipmap.u1f630, EmojiParse.fromCodePoint(0x1F630)), new Emojicon(R.mipmap.u1f635, EmojiParse.fromCodePoint(0x1F635)),
            new Emojicon(R.mipmap.u1f621, EmojiParse.fromCodePoint(0x1F621)), new Emojicon(R.mipmap.u1f637, EmojiParse.fromCodePoint(0x1F637)),
            new Emojicon(R.mipmap.u1f912, EmojiParse.fromCodePoint(0x1F912)), new Emojicon(R.mipmap.u1f607, EmojiParse.fromCodePoint(0x1F607)),
            new Emojicon(R.mipmap.u1f913, EmojiParse.fromCodePoint(0x1F913)),
            new Emojicon(R.mipmap.u1f4aa, EmojiParse.fromCodePoint(0x1F4AA)),
            new Emojicon(R.mipmap.u1f448, EmojiParse.fromCodePoint(0x1F448)),
            new Emojicon(R.mipmap.u1f449, EmojiParse.fromCodePoint(0x1F449)),
            new Emojicon(R.mipmap.u1f446, EmojiParse.fromCodePoint(0x1F446)),
            new Emojicon(R.mipmap.u1f447, EmojiParse.fromCodePoint(0x1F447)),
            new Emojicon(R.mipmap.u1f918, EmojiParse.fromCodePoint(0x1F918)),
            new Emojicon(R.mipmap.u1f44c, EmojiParse.fromCodePoint(0x1F44C)),
            new Emojicon(R.mipmap.u1f44d, EmojiParse.fromCodePoint(0x1F44D)),
            new Emojicon(R.mipmap.u1f44a, EmojiParse.fromCodePoint(0x1F44A)),
            new Emojicon(R.mipmap.u1f44f, EmojiParse.fromCodePoint(0x1F44F)),
            new Emojicon(R.mipmap.u1f64f, EmojiParse.fromCodePoint(0x1F64F)),
            new Emojicon(R.mipmap.u1f440, EmojiParse.fromCodePoint(0x1F440)),
            new Emojicon(R.mipmap.u1f496, EmojiParse.fromCodePoint(0x1F496)),
            new Emojicon(R.mipmap.u1f4a4, EmojiParse.fromCodePoint(0x1F4A4)),
            new Emojicon(R.mipmap.u26a1, EmojiParse.fromChar('\u26a1')),
            new Emojicon(R.mipmap.u1f525, EmojiParse.fromCodePoint(0x1F525)),
            new Emojicon(R.mipmap.u1f4a6, EmojiParse.fromCodePoint(0x1F4A6)),
            new Emojicon(R.mipmap.u1f4a8, EmojiParse.fromCodePoint(0x1F4A8)),
            new Emojicon(R.mipmap.u2728, EmojiParse.fromChar('\u2728')),
            new Emojicon(R.mipmap.u1f4a9, EmojiParse.fromCodePoint(0x1F4A9)),
            new Emojicon(R.mipmap.u1f31a, EmojiParse.fromCodePoint(0x1F31A)),
            new Emojicon(R.mipmap.u1f31d, EmojiParse.fromCodePoint(0x1F31D)),
            new Emojicon(R.mipmap.u1f435, EmojiParse.fromCodePoint(0x1F435)),
            new Emojicon(R.mipmap.u1f984, EmojiParse.fromCodePoint(0x1F984)),
            new Emojicon(R.mipmap.u1f42e, EmojiParse.fromCodePoint(0x1F42E)),
            new Emojicon(R.mipmap.u1f424, EmojiParse.fromCodePoint(0x1F424)),
            new Emojicon(R.mipmap.u1f438, EmojiParse.fromCodePoint(0x1F438)),
            new Emojicon(R.mipmap.u1f419, EmojiParse.fromCodePoint(0x1F419)),
            new Emojicon(R.mipmap.u1f47b, EmojiParse.fromCodePoint(0x1F47B)),
            new Emojicon(R.mipmap.u1f47d, EmojiParse.fromCodePoint(0x1F47D)),

    };

}
