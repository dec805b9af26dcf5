/*
 * Translates between bracketed emoticon tags such as "[虫子-汗]" and the names of the image files or
 * mipmap resources that draw them. The static maps are filled once, when the class is first
 * initialized, so every lookup through them sees the complete tables. The two switch-based
 * converters keep their own copies of the pairs and read none of the maps, so an entry added to a
 * map is not seen by them, and an added case is not seen by the maps. Only findChongniangFileName
 * consults a map, and it reads only the 虫娘 table. Tags must match exactly, square brackets
 * included.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.R;

import java.util.HashMap;

/**
 * All members are static, so callers use the class name directly; creating an instance gives
 * nothing beyond the shared tables.
 */
public class EmoticonResources {
    /**
     * Maps each 虫娘 tag to a GIF file name. Keys are the full tag text with square brackets, so
     * "[虫娘-哭]" resolves to "chongniang_ku.gif" but "虫娘-哭" finds nothing. The field is public and
     * mutable, so any change to it is seen by findChongniangFileName.
     */
    public static HashMap<String, String> chongniangFileNames   = new HashMap<String, String>();
    /**
     * Maps each 虫子 tag to an "icon_chong_" GIF. Its "[虫子-疑问]" key is distinct from the 虫娘 map's
     * "[虫娘-疑问]", because the group prefix is part of the key.
     */
    public static HashMap<String, String> chongFileNames        = new HashMap<String, String>();
    /**
     * Maps the 虫嘟嘟, lily, 勇者王, 星梦 and 迷域 tags to numbered PNG covers, icon_b001 through icon_b025,
     * one file per tag.
     */
    public static HashMap<String, String> coverFileNames        = new HashMap<String, String>();
    /**
     * Maps meme tags to R.mipmap resource ids. The values are generated int constants boxed into
     * this Object-typed map, so a caller must cast one to Integer before passing it to a resource
     * lookup. For the same tags, textToFileName returns plain PNG names such as "goutou.png" for
     * "[doge]", which are the mipmap names with a ".png" suffix.
     */
    public static HashMap<String, Object> mipmapIds             = new HashMap<String, Object>();

    static {
        // 虫娘
        chongniangFileNames.put("[虫娘-幺幺零]", "chongniang_110.gif");
        // The order of these puts has no effect, because HashMap keeps no insertion order;
        // iterating the map yields entries in hash order, not in the order written here.
        chongniangFileNames.put("[虫娘-啊啊]", "chongniang_aa.gif");
        chongniangFileNames.put("[虫娘-催更]", "chongniang_cg.gif");
        chongniangFileNames.put("[虫娘-点蜡]", "chongniang_dianla.gif");
        chongniangFileNames.put("[虫娘-高产]", "chongniang_gc.gif");
        chongniangFileNames.put("[虫娘-关灯]", "chongniang_gd.gif");
        chongniangFileNames.put("[虫娘-好顶赞]", "chongniang_hdz.gif");
        chongniangFileNames.put("[虫娘-哭]", "chongniang_ku.gif");
        chongniangFileNames.put("[虫娘-老师]", "chongniang_laoshi.gif");
        chongniangFileNames.put("[虫娘-流鼻血]", "chongniang_lbx.gif");
        chongniangFileNames.put("[虫娘-懵逼]", "chongniang_mb.gif");
        chongniangFileNames.put("[虫娘-摸鱼]", "chongniang_my.gif");
        chongniangFileNames.put("[虫娘-纳尼]", "chongniang_nani.gif");
        chongniangFileNames.put("[虫娘-orz]", "chongniang_orz.gif");
        chongniangFileNames.put("[虫娘-啪]", "chongniang_pa.gif");
        chongniangFileNames.put("[虫娘-手榴弹]", "chongniang_sld.gif");
        chongniangFileNames.put("[虫娘-谁在装逼]", "chongniang_szzb.gif");
        chongniangFileNames.put("[虫娘-晚安]", "chongniang_wanan.gif");
        chongniangFileNames.put("[虫娘-心]", "chongniang_xin.gif");
        chongniangFileNames.put("[虫娘-药丸]", "chongniang_yaowan.gif");
        chongniangFileNames.put("[虫娘-疑问]", "chongniang_yiwen.gif");
        chongniangFileNames.put("[虫娘-作者短小]", "chongniang_zzdx.gif");

        // 虫子
        chongFileNames.put("[虫子-大哭]", "icon_chong_daku.gif");
        chongFileNames.put("[虫子-大笑]", "icon_chong_daxiao.gif");
        chongFileNames.put("[虫子-弹]", "icon_chong_tan.gif");
        chongFileNames.put("[虫子-愤怒]", "icon_chong_fennu.gif");
        chongFileNames.put("[虫子-害羞]", "icon_chong_haixiu.gif");
        chongFileNames.put("[虫子-汗]", "icon_chong_han.gif");
        chongFileNames.put("[虫子-黑线]", "icon_chong_heixian.gif");
        chongFileNames.put("[虫子-奸笑]", "icon_chong_jianxiao.gif");
        chongFileNames.put("[虫子-开心]", "icon_chong_kaixin.gif");
        chongFileNames.put("[虫子-喷]", "icon_chong_pen.gif");
        chongFileNames.put("[虫子-瀑布汗]", "icon_chong_pubuhan.gif");
        chongFileNames.put("[虫子-憔悴]", "icon_chong_qiaocui.gif");
        chongFileNames.put("[虫子-烧焦]", "icon_chong_shaojiao.gif");
        chongFileNames.put("[虫子-生气]", "icon_chong_shengqi.gif");
        chongFileNames.put("[虫子-耍酷]", "icon_chong_shuaku.gif");
        chongFileNames.put("[虫子-睡觉]", "icon_chong_shuijiao.gif");
        chongFileNames.put("[虫子-吐血]", "icon_chong_tuxue.gif");
        chongFileNames.put("[虫子-委屈]", "icon_chong_weiqu.gif");
        chongFileNames.put("[虫子-呜哇]", "icon_chong_wuwa.gif");
        chongFileNames.put("[虫子-无语]", "icon_chong_wuyu.gif");
        chongFileNames.put("[虫子-想要]", "icon_chong_xiangyao.gif");
        chongFileNames.put("[虫子-心花怒放]", "icon_chong_xinhuanufang.gif");
        chongFileNames.put("[虫子-疑问]", "icon_chong_yiwen.gif");
        chongFileNames.put("[虫子-晕]", "icon_chong_yun.gif");
        chongFileNames.put("[虫子-眨眼]", "icon_chong_zhayan.gif");
        chongFileNames.put("[虫子-震惊]", "icon_chong_zhenjing.gif");

        // png 封面表情
        coverFileNames.put("[虫嘟嘟-chu]", "icon_b001_cover.png");
        coverFileNames.put("[虫嘟嘟-hi]", "icon_b002_cover.png");
        coverFileNames.put("[虫嘟嘟-orz]", "icon_b003_cover.png");
        coverFileNames.put("[虫嘟嘟-抱抱]", "icon_b004_cover.png");
        coverFileNames.put("[虫嘟嘟-踩虫子]", "icon_b005_cover.png");
        coverFileNames.put("[虫嘟嘟-虫子光波]", "icon_b006_cover.png");
        coverFileNames.put("[虫嘟嘟-虫子棉被]", "icon_b007_cover.png");
        coverFileNames.put("[虫嘟嘟-乖巧]", "icon_b008_cover.png");
        coverFileNames.put("[虫嘟嘟-冷漠]", "icon_b009_cover.png");
        coverFileNames.put("[虫嘟嘟-扑街]", "icon_b010_cover.png");
        coverFileNames.put("[虫嘟嘟-舔虫子]", "icon_b011_cover.png");
        coverFileNames.put("[虫嘟嘟-捂脸]", "icon_b012_cover.png");
        coverFileNames.put("[虫嘟嘟-咸鱼]", "icon_b013_cover.png");
        coverFileNames.put("[虫嘟嘟-一脸懵逼]", "icon_b014_cover.png");
        coverFileNames.put("[虫嘟嘟-赞]", "icon_b015_cover.png");
        coverFileNames.put("[虫嘟嘟-张嘴吃药]", "icon_b016_cover.png");
        coverFileNames.put("[lily-凡一琳]", "icon_b017_cover.png");
        coverFileNames.put("[lily-蓝若兮]", "icon_b018_cover.png");
        coverFileNames.put("[勇者王-奥拉]", "icon_b019_cover.png");
        coverFileNames.put("[勇者王-LULU]", "icon_b020_cover.png");
        coverFileNames.put("[星梦-顾星海]", "icon_b021_cover.png");
        coverFileNames.put("[星梦-金郁弦]", "icon_b022_cover.png");
        coverFileNames.put("[迷域-何志扬]", "icon_b023_cover.png");
        coverFileNames.put("[迷域-小恶魔何志扬]", "icon_b024_cover.png");
        coverFileNames.put("[勇者王-神秘LULU]", "icon_b025_cover.png");

        // meme
        mipmapIds.put("[并不简单]", R.mipmap.moha);
        mipmapIds.put("[滑稽]", R.mipmap.huaji);
        mipmapIds.put("[捂脸]", R.mipmap.wulian);
        mipmapIds.put("[费解]", R.mipmap.wenhao);
        mipmapIds.put("[吃瓜]", R.mipmap.chigua);
        mipmapIds.put("[doge]", R.mipmap.goutou);
        mipmapIds.put("[二哈]", R.mipmap.erha);
    }

    /**
     * Resolves a tag to a file name by exact string comparison in a switch, covering 虫子, 虫娘, the
     * PNG covers and the meme tags. For example, "[虫娘-晚安]" returns "chongniang_wanan.gif" and
     * "[滑稽]" returns "huaji.png". The pairs are written out by hand, so a tag added to a map must
     * also get a case here before this method resolves it.
     */
    public static String textToFileName(String text) {
        // This stays the result when no case matches, so an unknown tag yields "" rather than
        // null. A caller has to check for an empty string, not null, to detect a miss.
        String fileName = "";

        // Switching on a String calls hashCode on it, so a null tag throws NullPointerException
        // instead of reaching the empty default.
        switch (text) {
            case "[虫子-大哭]":
                fileName = "icon_chong_daku.gif";
                break;
            case "[虫子-大笑]":
                fileName = "icon_chong_daxiao.gif";
                break;
            case "[虫子-弹]":
                fileName = "icon_chong_tan.gif";
                break;
            case "[虫子-愤怒]":
                fileName = "icon_chong_fennu.gif";
                break;
            case "[虫子-害羞]":
                fileName = "icon_chong_haixiu.gif";
                break;
            case "[虫子-汗]":
                fileName = "icon_chong_han.gif";
                break;
            case "[虫子-黑线]":
                fileName = "icon_chong_heixian.gif";
                break;
            case "[虫子-奸笑]":
                fileName = "icon_chong_jianxiao.gif";
                break;
            case "[虫子-开心]":
                fileName = "icon_chong_kaixin.gif";
                break;
            case "[虫子-喷]":
                fileName = "icon_chong_pen.gif";
                break;
            case "[虫子-瀑布汗]":
                fileName = "icon_chong_pubuhan.gif";
                break;
            case "[虫子-憔悴]":
                fileName = "icon_chong_qiaocui.gif";
                break;
            case "[虫子-烧焦]":
                fileName = "icon_chong_shaojiao.gif";
                break;
            case "[虫子-生气]":
                fileName = "icon_chong_shengqi.gif";
                break;
            case "[虫子-耍酷]":
                fileName = "icon_chong_shuaku.gif";
                break;
            case "[虫子-睡觉]":
                fileName = "icon_chong_shuijiao.gif";
                break;
            case "[虫子-吐血]":
                fileName = "icon_chong_tuxue.gif";
                break;
            case "[虫子-委屈]":
                fileName = "icon_chong_weiqu.gif";
                break;
            case "[虫子-呜哇]":
                fileName = "icon_chong_wuwa.gif";
                break;
            case "[虫子-无语]":
                fileName = "icon_chong_wuyu.gif";
                break;
            case "[虫子-想要]":
                fileName = "icon_chong_xiangyao.gif";
                break;
            case "[虫子-心花怒放]":
                fileName = "icon_chong_xinhuanufang.gif";
                break;
            case "[虫子-疑问]":
                fileName = "icon_chong_yiwen.gif";
                break;
            case "[虫子-晕]":
                fileName = "icon_chong_yun.gif";
                break;
            case "[虫子-眨眼]":
                fileName = "icon_chong_zhayan.gif";
                break;
            case "[虫子-震惊]":
                fileName = "icon_chong_zhenjing.gif";
                break;
            case "[虫娘-幺幺零]":
                fileName = "chongniang_110.gif";
                break;
            case "[虫娘-啊啊]":
                fileName = "chongniang_aa.gif";
                break;
            case "[虫娘-催更]":
                fileName = "chongniang_cg.gif";
                break;
            case "[虫娘-点蜡]":
                fileName = "chongniang_dianla.gif";
                break;
            case "[虫娘-高产]":
                fileName = "chongniang_gc.gif";
                break;
            case "[虫娘-关灯]":
                fileName = "chongniang_gd.gif";
                break;
            case "[虫娘-好顶赞]":
                fileName = "chongniang_hdz.gif";
                break;
            case "[虫娘-哭]":
                fileName = "chongniang_ku.gif";
                break;
            case "[虫娘-老师]":
                fileName = "chongniang_laoshi.gif";
                break;
            case "[虫娘-流鼻血]":
                fileName = "chongniang_lbx.gif";
                break;
            case "[虫娘-懵逼]":
                fileName = "chongniang_mb.gif";
                break;
            case "[虫娘-摸鱼]":
                fileName = "chongniang_my.gif";
                break;
            case "[虫娘-纳尼]":
                fileName = "chongniang_nani.gif";
                break;
            case "[虫娘-orz]":
                fileName = "chongniang_orz.gif";
                break;
            case "[虫娘-啪]":
                fileName = "chongniang_pa.gif";
                break;
            case "[虫娘-手榴弹]":
                fileName = "chongniang_sld.gif";
                break;
            case "[虫娘-谁在装逼]":
                fileName = "chongniang_szzb.gif";
                break;
            case "[虫娘-晚安]":
                fileName = "chongniang_wanan.gif";
                break;
            case "[虫娘-心]":
                fileName = "chongniang_xin.gif";
                break;
            case "[虫娘-药丸]":
                fileName = "chongniang_yaowan.gif";
                break;
            case "[虫娘-疑问]":
                fileName = "chongniang_yiwen.gif";
                break;
            case "[虫娘-作者短小]":
                fileName = "chongniang_zzdx.gif";
                break;
            case "[虫嘟嘟-chu]":
                fileName = "icon_b001_cover.png";
                break;
            case "[虫嘟嘟-hi]":
                fileName = "icon_b002_cover.png";
                break;
            case "[虫嘟嘟-orz]":
                fileName = "icon_b003_cover.png";
                break;
            case "[虫嘟嘟-抱抱]":
                fileName = "icon_b004_cover.png";
                break;
            case "[虫嘟嘟-踩虫子]":
                fileName = "icon_b005_cover.png";
                break;
            case "[虫嘟嘟-虫子光波]":
                fileName = "icon_b006_cover.png";
                break;
            case "[虫嘟嘟-虫子棉被]":
                fileName = "icon_b007_cover.png";
                break;
            case "[虫嘟嘟-乖巧]":
                fileName = "icon_b008_cover.png";
                break;
            case "[虫嘟嘟-冷漠]":
                fileName = "icon_b009_cover.png";
                break;
            case "[虫嘟嘟-扑街]":
                fileName = "icon_b010_cover.png";
                break;
            case "[虫嘟嘟-舔虫子]":
                fileName = "icon_b011_cover.png";
                break;
            case "[虫嘟嘟-捂脸]":
                fileName = "icon_b012_cover.png";
                break;
            case "[虫嘟嘟-咸鱼]":
                fileName = "icon_b013_cover.png";
                break;
            case "[虫嘟嘟-一脸懵逼]":
                fileName = "icon_b014_cover.png";
                break;
            case "[虫嘟嘟-赞]":
                fileName = "icon_b015_cover.png";
                break;
            case "[虫嘟嘟-张嘴吃药]":
                fileName = "icon_b016_cover.png";
                break;
            // Meme tags map to bare PNG names built from the mipmap resource names, while
            // mipmapIds maps the same tags to resource ids. For example, "[费解]" gives "wenhao.png"
            // here and R.mipmap.wenhao there.
            case "[并不简单]":
                fileName = "moha.png";
                break;
            case "[滑稽]":
                fileName = "huaji.png";
                break;
            case "[捂脸]":
                fileName = "wulian.png";
                break;
            case "[费解]":
                fileName = "wenhao.png";
                break;
            case "[吃瓜]":
                fileName = "chigua.png";
                break;
            case "[doge]":
                fileName = "goutou.png";
                break;
            case "[二哈]":
                fileName = "erha.png";
                break;
            // Cover tags 017 to 025 come after the meme cases, but case order has no effect. Each
            // tag matches at most one case, and every case ends in break.
            case "[lily-凡一琳]":
                fileName = "icon_b017_cover.png";
                break;
            case "[lily-蓝若兮]":
                fileName = "icon_b018_cover.png";
                break;
            case "[勇者王-奥拉]":
                fileName = "icon_b019_cover.png";
                break;
            case "[勇者王-LULU]":
                fileName = "icon_b020_cover.png";
                break;
            case "[星梦-顾星海]":
                fileName = "icon_b021_cover.png";
                break;
            case "[星梦-金郁弦]":
                fileName = "icon_b022_cover.png";
                break;
            case "[迷域-何志扬]":
                fileName = "icon_b023_cover.png";
                break;
            case "[迷域-小恶魔何志扬]":
                fileName = "icon_b024_cover.png";
                break;
            case "[勇者王-神秘LULU]":
                fileName = "icon_b025_cover.png";
                break;
        }

        // This is non-empty only when one of the cases above matched.
        return fileName;
    }

    /**
     * Reverses textToFileName for the GIF sets only: "icon_chong_han.gif" returns "[虫子-汗]" and
     * "chongniang_ku.gif" returns "[虫娘-哭]". Cover and meme PNG names have no case, so
     * "icon_b001_cover.png" or "huaji.png" returns "". A round trip through textToFileName
     * therefore restores the tag only for 虫子 and 虫娘 entries.
     */
    public static String fileNameToText(String fileName) {
        // Returned unchanged when nothing matches, so an unknown file name gives "" rather than
        // null.
        String text = "";

        // As in textToFileName, a null file name throws NullPointerException here. Comparison is
        // exact and case-sensitive, so "ICON_CHONG_HAN.GIF" or a name with a directory prefix does
        // not match.
        switch (fileName) {
            case "icon_chong_daku.gif":
                text = "[虫子-大哭]";
                break;
            case "icon_chong_daxiao.gif":
                text = "[虫子-大笑]";
                break;
            case "icon_chong_tan.gif":
                text = "[虫子-弹]";
                break;
            case "icon_chong_fennu.gif":
                text = "[虫子-愤怒]";
                break;
            case "icon_chong_haixiu.gif":
                text = "[虫子-害羞]";
                break;
            case "icon_chong_han.gif":
                text = "[虫子-汗]";
                break;
            case "icon_chong_heixian.gif":
                text = "[虫子-黑线]";
                break;
            case "icon_chong_jianxiao.gif":
                text = "[虫子-奸笑]";
                break;
            case "icon_chong_kaixin.gif":
                text = "[虫子-开心]";
                break;
            case "icon_chong_pen.gif":
                text = "[虫子-喷]";
                break;
            case "icon_chong_pubuhan.gif":
                text = "[虫子-瀑布汗]";
                break;
            case "icon_chong_qiaocui.gif":
                text = "[虫子-憔悴]";
                break;
            case "icon_chong_shaojiao.gif":
                text = "[虫子-烧焦]";
                break;
            case "icon_chong_shengqi.gif":
                text = "[虫子-生气]";
                break;
            case "icon_chong_shuaku.gif":
                text = "[虫子-耍酷]";
                break;
            case "icon_chong_shuijiao.gif":
                text = "[虫子-睡觉]";
                break;
            case "icon_chong_tuxue.gif":
                text = "[虫子-吐血]";
                break;
            case "icon_chong_weiqu.gif":
                text = "[虫子-委屈]";
                break;
            case "icon_chong_wuwa.gif":
                text = "[虫子-呜哇]";
                break;
            case "icon_chong_wuyu.gif":
                text = "[虫子-无语]";
                break;
            case "icon_chong_xiangyao.gif":
                text = "[虫子-想要]";
                break;
            case "icon_chong_xinhuanufang.gif":
                text = "[虫子-心花怒放]";
                break;
            case "icon_chong_yiwen.gif":
                text = "[虫子-疑问]";
                break;
            case "icon_chong_yun.gif":
                text = "[虫子-晕]";
                break;
            case "icon_chong_zhayan.gif":
                text = "[虫子-眨眼]";
                break;
            case "icon_chong_zhenjing.gif":
                text = "[虫子-震惊]";
                break;
            // The 虫娘 file names differ from the 虫子 ones by prefix, so "chongniang_yiwen.gif" and
            // "icon_chong_yiwen.gif" map to different tags.
            case "chongniang_110.gif":
                text = "[虫娘-幺幺零]";
                break;
            case "chongniang_aa.gif":
                text = "[虫娘-啊啊]";
                break;
            case "chongniang_cg.gif":
                text = "[虫娘-催更]";
                break;
            case "chongniang_dianla.gif":
                text = "[虫娘-点蜡]";
                break;
            case "chongniang_gc.gif":
                text = "[虫娘-高产]";
                break;
            case "chongniang_gd.gif":
                text = "[虫娘-关灯]";
                break;
            case "chongniang_hdz.gif":
                text = "[虫娘-好顶赞]";
                break;
            case "chongniang_ku.gif":
                text = "[虫娘-哭]";
                break;
            case "chongniang_laoshi.gif":
                text = "[虫娘-老师]";
                break;
            case "chongniang_lbx.gif":
                text = "[虫娘-流鼻血]";
                break;
            case "chongniang_mb.gif":
                text = "[虫娘-懵逼]";
                break;
            case "chongniang_my.gif":
                text = "[虫娘-摸鱼]";
                break;
            case "chongniang_nani.gif":
                text = "[虫娘-纳尼]";
                break;
            case "chongniang_orz.gif":
                text = "[虫娘-orz]";
                break;
            case "chongniang_pa.gif":
                text = "[虫娘-啪]";
                break;
            case "chongniang_sld.gif":
                text = "[虫娘-手榴弹]";
                break;
            case "chongniang_szzb.gif":
                text = "[虫娘-谁在装逼]";
                break;
            case "chongniang_wanan.gif":
                text = "[虫娘-晚安]";
                break;
            case "chongniang_xin.gif":
                text = "[虫娘-心]";
                break;
            case "chongniang_yaowan.gif":
                text = "[虫娘-药丸]";
                break;
            case "chongniang_yiwen.gif":
                text = "[虫娘-疑问]";
                break;
            case "chongniang_zzdx.gif":
                text = "[虫娘-作者短小]";
                break;
        }

        // Carries the matched tag with its brackets, in the same form that textToFileName accepts.
        return text;
    }

    /**
     * 由虫娘标签查找对应的本地文件名，找不到时返回 null
     */
    public static String findChongniangFileName(String str) {
        // Tests containsKey before get, so a tag missing from chongniangFileNames reaches the
        // explicit null return. A null argument does not throw, because HashMap accepts null keys,
        // and it returns null since the static block puts no null key. Only the 虫娘 map is
        // searched, so "[虫子-汗]" returns null here even though textToFileName resolves it.
        if (chongniangFileNames.containsKey(str)) {
            return chongniangFileNames.get(str);
        }

        // Reached for any tag not in the 虫娘 map. The converters above return "" on a miss instead,
        // so callers of the two styles must check for different values.
        return null;
    }
}
