/*
 * Holds the emoticon widget's fixed emoticon tables as static arrays, built once when the class
 * loads. sEmojiArray pairs an image resource with the text that stands for it. That text is either
 * a bracketed label or a Unicode emoji string made by EmojiParse. sGifEmojiArray lists animated
 * GIF emoticons, each with an asset path and a bracketed "[虫娘-…]" label. The seven bracketed
 * labels at the head of sEmojiArray are also keys in DefXhsEmoticons.sXhsEmoticonHashMap. That
 * map's values are the same resource names used here, so renaming one of those labels or resources
 * here leaves the map pointing at the old name unless it is changed there too.
 */
package cn.qualelor.cartoon.widget.emotion.data;

import cn.qualelor.cartoon.R;

public class AndroidEmojis {
    private static String hexString = "0123456789ABCDEF";
    /**
     * Each Unicode entry's resource name is the code point in lowercase hex after a "u", e.g.
     * R.mipmap.u1f601 goes with 0x1F601, and that pairing is kept only by hand. Code points above
     * 0xFFFF, such as 0x1F601, do not fit in a Java char, whose largest value is 0xFFFF, so they
     * go through EmojiParse.fromCodePoint. The two that do fit, 0x26A1 and 0x2728, are passed as
     * char literals to EmojiParse.fromChar instead. The first seven entries carry bracketed text
     * labels rather than Unicode emoji.
     */
    public static EmojiBean[] sEmojiArray = new EmojiBean[] {
            new EmojiBean(R.mipmap.moha, "[并不简单]"),
            new EmojiBean(R.mipmap.huaji, "[滑稽]"),
            new EmojiBean(R.mipmap.wulian, "[捂脸]"),
            new EmojiBean(R.mipmap.wenhao, "[费解]"),
            new EmojiBean(R.mipmap.chigua, "[吃瓜]"),
            new EmojiBean(R.mipmap.goutou, "[doge]"),
            new EmojiBean(R.mipmap.erha, "[二哈]"),
            new EmojiBean(R.mipmap.u1f601, EmojiParse.fromCodePoint(0x1F601)),
            new EmojiBean(R.mipmap.u1f633, EmojiParse.fromCodePoint(0x1F633)),
            new EmojiBean(R.mipmap.u1f602, EmojiParse.fromCodePoint(0x1F602)),
            new EmojiBean(R.mipmap.u1f631, EmojiParse.fromCodePoint(0x1F631)),
            new EmojiBean(R.mipmap.u1f62d, EmojiParse.fromCodePoint(0x1F62D)),
            new EmojiBean(R.mipmap.u1f603, EmojiParse.fromCodePoint(0x1F603)),
            new EmojiBean(R.mipmap.u1f605, EmojiParse.fromCodePoint(0x1F605)),
            new EmojiBean(R.mipmap.u1f606, EmojiParse.fromCodePoint(0x1F606)),
            new EmojiBean(R.mipmap.u1f609, EmojiParse.fromCodePoint(0x1F609)),
            new EmojiBean(R.mipmap.u1f60a, EmojiParse.fromCodePoint(0x1F60A)),
            new EmojiBean(R.mipmap.u1f60b, EmojiParse.fromCodePoint(0x1F60B)),
            new EmojiBean(R.mipmap.u1f60e, EmojiParse.fromCodePoint(0x1F60E)),
            new EmojiBean(R.mipmap.u1f60d, EmojiParse.fromCodePoint(0x1F60D)),
            new EmojiBean(R.mipmap.u1f618, EmojiParse.fromCodePoint(0x1F618)),
            new EmojiBean(R.mipmap.u1f617, EmojiParse.fromCodePoint(0x1F617)),
            new EmojiBean(R.mipmap.u1f917, EmojiParse.fromCodePoint(0x1F917)),
            new EmojiBean(R.mipmap.u1f914, EmojiParse.fromCodePoint(0x1F914)),
            new EmojiBean(R.mipmap.u1f610, EmojiParse.fromCodePoint(0x1F610)),
            new EmojiBean(R.mipmap.u1f611, EmojiParse.fromCodePoint(0x1F611)),
            new EmojiBean(R.mipmap.u1f636, EmojiParse.fromCodePoint(0x1F636)),
            new EmojiBean(R.mipmap.u1f644, EmojiParse.fromCodePoint(0x1F644)),
            new EmojiBean(R.mipmap.u1f60f, EmojiParse.fromCodePoint(0x1F60F)),
            new EmojiBean(R.mipmap.u1f623, EmojiParse.fromCodePoint(0x1F623)),
            new EmojiBean(R.mipmap.u1f625, EmojiParse.fromCodePoint(0x1F625)),
            new EmojiBean(R.mipmap.u1f62e, EmojiParse.fromCodePoint(0x1F62E)),
            new EmojiBean(R.mipmap.u1f910, EmojiParse.fromCodePoint(0x1F910)),
            new EmojiBean(R.mipmap.u1f62a, EmojiParse.fromCodePoint(0x1F62A)),
            new EmojiBean(R.mipmap.u1f62b, EmojiParse.fromCodePoint(0x1F62B)),
            new EmojiBean(R.mipmap.u1f634, EmojiParse.fromCodePoint(0x1F634)),
            new EmojiBean(R.mipmap.u1f60c, EmojiParse.fromCodePoint(0x1F60C)),
            new EmojiBean(R.mipmap.u1f61b, EmojiParse.fromCodePoint(0x1F61B)),
            new EmojiBean(R.mipmap.u1f61c, EmojiParse.fromCodePoint(0x1F61C)),
            new EmojiBean(R.mipmap.u1f61d, EmojiParse.fromCodePoint(0x1F61D)),
            new EmojiBean(R.mipmap.u1f612, EmojiParse.fromCodePoint(0x1F612)),
            new EmojiBean(R.mipmap.u1f613, EmojiParse.fromCodePoint(0x1F613)),
            new EmojiBean(R.mipmap.u1f614, EmojiParse.fromCodePoint(0x1F614)),
            new EmojiBean(R.mipmap.u1f615, EmojiParse.fromCodePoint(0x1F615)),
            new EmojiBean(R.mipmap.u1f643, EmojiParse.fromCodePoint(0x1F643)),
            new EmojiBean(R.mipmap.u1f911, EmojiParse.fromCodePoint(0x1F911)),
            new EmojiBean(R.mipmap.u1f632, EmojiParse.fromCodePoint(0x1F632)),
            new EmojiBean(R.mipmap.u1f641, EmojiParse.fromCodePoint(0x1F641)),
            new EmojiBean(R.mipmap.u1f616, EmojiParse.fromCodePoint(0x1F616)),
            new EmojiBean(R.mipmap.u1f61e, EmojiParse.fromCodePoint(0x1F61E)),
            new EmojiBean(R.mipmap.u1f61f, EmojiParse.fromCodePoint(0x1F61F)),
            new EmojiBean(R.mipmap.u1f624, EmojiParse.fromCodePoint(0x1F624)),
            new EmojiBean(R.mipmap.u1f622, EmojiParse.fromCodePoint(0x1F622)),
            new EmojiBean(R.mipmap.u1f628, EmojiParse.fromCodePoint(0x1F628)),
            new EmojiBean(R.mipmap.u1f629, EmojiParse.fromCodePoint(0x1F629)),
            new EmojiBean(R.mipmap.u1f62c, EmojiParse.fromCodePoint(0x1F62C)),
            new EmojiBean(R.mipmap.u1f630, EmojiParse.fromCodePoint(0x1F630)),
            new EmojiBean(R.mipmap.u1f635, EmojiParse.fromCodePoint(0x1F635)),
            new EmojiBean(R.mipmap.u1f621, EmojiParse.fromCodePoint(0x1F621)),
            new EmojiBean(R.mipmap.u1f637, EmojiParse.fromCodePoint(0x1F637)),
            new EmojiBean(R.mipmap.u1f912, EmojiParse.fromCodePoint(0x1F912)),
            new EmojiBean(R.mipmap.u1f607, EmojiParse.fromCodePoint(0x1F607)),
            new EmojiBean(R.mipmap.u1f913, EmojiParse.fromCodePoint(0x1F913)),
            new EmojiBean(R.mipmap.u1f4aa, EmojiParse.fromCodePoint(0x1F4AA)),
            new EmojiBean(R.mipmap.u1f448, EmojiParse.fromCodePoint(0x1F448)),
            new EmojiBean(R.mipmap.u1f449, EmojiParse.fromCodePoint(0x1F449)),
            new EmojiBean(R.mipmap.u1f446, EmojiParse.fromCodePoint(0x1F446)),
            new EmojiBean(R.mipmap.u1f447, EmojiParse.fromCodePoint(0x1F447)),
            new EmojiBean(R.mipmap.u1f918, EmojiParse.fromCodePoint(0x1F918)),
            new EmojiBean(R.mipmap.u1f44c, EmojiParse.fromCodePoint(0x1F44C)),
            new EmojiBean(R.mipmap.u1f44d, EmojiParse.fromCodePoint(0x1F44D)),
            new EmojiBean(R.mipmap.u1f44a, EmojiParse.fromCodePoint(0x1F44A)),
            new EmojiBean(R.mipmap.u1f44f, EmojiParse.fromCodePoint(0x1F44F)),
            new EmojiBean(R.mipmap.u1f64f, EmojiParse.fromCodePoint(0x1F64F)),
            new EmojiBean(R.mipmap.u1f440, EmojiParse.fromCodePoint(0x1F440)),
            new EmojiBean(R.mipmap.u1f496, EmojiParse.fromCodePoint(0x1F496)),
            new EmojiBean(R.mipmap.u1f4a4, EmojiParse.fromCodePoint(0x1F4A4)),
            new EmojiBean(R.mipmap.u26a1, EmojiParse.fromChar('\u26A1')),
            new EmojiBean(R.mipmap.u1f525, EmojiParse.fromCodePoint(0x1F525)),
            new EmojiBean(R.mipmap.u1f4a6, EmojiParse.fromCodePoint(0x1F4A6)),
            new EmojiBean(R.mipmap.u1f4a8, EmojiParse.fromCodePoint(0x1F4A8)),
            new EmojiBean(R.mipmap.u2728, EmojiParse.fromChar('\u2728')),
            new EmojiBean(R.mipmap.u1f4a9, EmojiParse.fromCodePoint(0x1F4A9)),
            new EmojiBean(R.mipmap.u1f31a, EmojiParse.fromCodePoint(0x1F31A)),
            new EmojiBean(R.mipmap.u1f31d, EmojiParse.fromCodePoint(0x1F31D)),
            new EmojiBean(R.mipmap.u1f435, EmojiParse.fromCodePoint(0x1F435)),
            new EmojiBean(R.mipmap.u1f984, EmojiParse.fromCodePoint(0x1F984)),
            new EmojiBean(R.mipmap.u1f42e, EmojiParse.fromCodePoint(0x1F42E)),
            new EmojiBean(R.mipmap.u1f424, EmojiParse.fromCodePoint(0x1F424)),
            new EmojiBean(R.mipmap.u1f438, EmojiParse.fromCodePoint(0x1F438)),
            new EmojiBean(R.mipmap.u1f419, EmojiParse.fromCodePoint(0x1F419)),
            new EmojiBean(R.mipmap.u1f47b, EmojiParse.fromCodePoint(0x1F47B)),
            new EmojiBean(R.mipmap.u1f47d, EmojiParse.fromCodePoint(0x1F47D))


    };


    //sgif表情
    public static EmoticonEntity[] sGifEmojiArray = new EmoticonEntity[] {
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_110.gif","[虫娘-幺幺零]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_aa.gif","[虫娘-啊啊]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_cg.gif","[虫娘-催更]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_dianla.gif","[虫娘-点蜡]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_gc.gif","[虫娘-高产]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_gd.gif","[虫娘-关灯]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_hdz.gif","[虫娘-好顶赞]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_ku.gif","[虫娘-哭]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_laoshi.gif","[虫娘-老师]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_lbx.gif","[虫娘-流鼻血]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_mb.gif","[虫娘-懵逼]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_my.gif","[虫娘-摸鱼]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_nani.gif","[虫娘-纳尼]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_orz.gif","[虫娘-orz]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_pa.gif","[虫娘-啪]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_sld.gif","[虫娘-手榴弹]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_szzb.gif","[虫娘-谁在装逼]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_wanan.gif","[虫娘-晚安]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_xin.gif","[虫娘-心]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_yaowan.gif","[虫娘-药丸]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_yiwen.gif","[虫娘-疑问]"),
            EmoticonEntity.fromAssets("file:///android_asset/face/chongniang/chongniang_zzdx.gif","[虫娘-作者短小]")

    };


}
