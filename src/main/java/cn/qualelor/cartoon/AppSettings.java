/*
 * Keeps app-wide settings in three places. A static cache of the default SharedPreferences has int
 * and boolean helpers. A private properties file is reached through a singleton instance. A set of
 * fixed external-storage paths sits alongside many named keys and int codes. Static report methods
 * send one-entry analytics maps through EventSender. getInstance must be called with a Context
 * before any property method, because those methods find the file through that bound Context, and
 * each property write reloads the whole file, changes it and writes it back.
 */
package cn.qualelor.cartoon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Properties;

@SuppressLint("NewApi")
public class AppSettings {
	
	/**
	 * Marked volatile so that the double-checked locking in getInstance sees a fully built object.
	 * It is assigned only when it is still null, so once set it is never replaced.
	 */
	private static volatile AppSettings instance = null;
	/**
	 * Filled on the first getPreferences call and reused after that; a Context passed to any later
	 * call does not change which SharedPreferences is returned.
	 */
	private static SharedPreferences sharedPrefs = null;
	/**
	 * Serves as both the private directory name and the file name inside it, so the properties
	 * live in a file called config inside the directory that getDir returns for config.
	 */
	private static final String CONFIG_DIR_NAME = "config";

	
	/**
	 * None of these keys is read in this class; each caller decides whether a key goes to
	 * SharedPreferences or to the properties file.
	 */
	public static final String WILDCARD_KEY = "*";
	public static final String PUBLISH_TIME_KEY = "publish_time";
	public static final String PUBLISH_TIME_START_KEY = "publish_time_start";
	public static final String DOWN_PATH_KEY = "down_path";
	/**
	 * These two are long constants, unlike the int ones around them, so storing either in an int
	 * needs an explicit cast.
	 */
	public static final long VALUE_1000 = 1000L;
	public static final long VALUE_2000 = 2000L;
	public static final String IGNORE_VERSION_KEY = "ignore_version";
	/**
	 * The STATE_, MODE_, DEFAULT_0, INITIAL_0, FLAG_ and INDEX_ groups overlap in value, with six
	 * names equal to 0, so a stored int alone cannot show which group it came from, and two equal
	 * names cannot both be case labels in one switch.
	 */
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int DEFAULT_0 = 0;
	public static final int INITIAL_0 = 0;
	public static final int FLAG_0 = 0;
	public static final int FLAG_1 = 1;
	/**
	 * INDEX_0 to INDEX_14 each equal the number in their name, running 0 to 14 with no gaps.
	 */
	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int INDEX_5 = 5;
	public static final int INDEX_6 = 6;
	public static final int INDEX_7 = 7;
	public static final int INDEX_8 = 8;
	public static final int INDEX_9 = 9;
	public static final int INDEX_10 = 10;
	public static final int INDEX_11 = 11;
	public static final int INDEX_12 = 12;
	public static final int INDEX_13 = 13;
	public static final int INDEX_14 = 14;
	/**
	 * These are preference key names. The stored type is fixed by whichever put call writes the
	 * key first, and reading it with a getter of another type, such as getInt on a boolean, throws
	 * ClassCastException.
	 */
	public static final String APP_UNIQUEID_KEY = "APP_UNIQUEID";
	public static final String SAVE_IMAGE_PATH_KEY = "save_image_path";
	public static final String SAVE_DOWN_TIP_KEY = "save_down_tip";
	public static final String SAVE_NET_TIP_KEY = "save_net_tip";
	public static final String SAVE_VALUE_PAGE_KEY = "save_value_page";
	public static final String SAVE_AUTO_PAGE_KEY = "save_auto_page";
	/**
	 * Int codes 101 to 116. Each constant equals the number in its name, so changing a value
	 * changes every comparison or stored int that uses it.
	 */
	public static final int VALUE_101 = 101;
	public static final int VALUE_102 = 102;
	public static final int VALUE_103 = 103;
	public static final int VALUE_104 = 104;
	public static final int VALUE_105 = 105;
	public static final int VALUE_106 = 106;
	public static final int VALUE_107 = 107;
	public static final int VALUE_108 = 108;
	public static final int VALUE_109 = 109;
	public static final int VALUE_110 = 110;
	public static final int VALUE_111 = 111;
	public static final int VALUE_112 = 112;
	public static final int VALUE_113 = 113;
	public static final int VALUE_114 = 114;
	public static final int VALUE_115 = 115;
	public static final int VALUE_116 = 116;
	
	/**
	 * The second run of codes goes from 201 to 432, broken only by the three EXTRA_ entries below.
	 */
	public static final int VALUE_201 = 201;
	public static final int VALUE_202 = 202;
	public static final int VALUE_203 = 203;
	public static final int VALUE_204 = 204;
	public static final int VALUE_205 = 205;
	public static final int VALUE_206 = 206;
	public static final int VALUE_207 = 207;
	public static final int VALUE_208 = 208;
	public static final int VALUE_209 = 209;
	public static final int VALUE_210 = 210;
	public static final int VALUE_211 = 211;
	public static final int VALUE_212 = 212;
	public static final int VALUE_213 = 213;
	public static final int VALUE_214 = 214;
	public static final int VALUE_215 = 215;
	public static final int VALUE_216 = 216;
	public static final int VALUE_217 = 217;
	public static final int VALUE_218 = 218;
	public static final int VALUE_219 = 219;
	public static final int VALUE_220 = 220;
	public static final int VALUE_221 = 221;
	public static final int VALUE_222 = 222;
	public static final int VALUE_223 = 223;
	public static final int VALUE_224 = 224;
	public static final int VALUE_225 = 225;
	public static final int VALUE_226 = 226;
	public static final int VALUE_227 = 227;
	public static final int VALUE_228 = 228;
	public static final int VALUE_229 = 229;
	public static final int VALUE_230 = 230;
	public static final int VALUE_231 = 231;
	public static final int VALUE_232 = 232;
	public static final int VALUE_233 = 233;
	public static final int VALUE_234 = 234;
	public static final int VALUE_235 = 235;
	public static final int VALUE_236 = 236;
	public static final int VALUE_237 = 237;
	public static final int VALUE_238 = 238;
	public static final int VALUE_239 = 239;
	public static final int VALUE_240 = 240;
	public static final int VALUE_241 = 241;
	public static final int VALUE_242 = 242;
	public static final int VALUE_243 = 243;
	public static final int VALUE_244 = 244;
	public static final int VALUE_245 = 245;
	public static final int VALUE_246 = 246;
	public static final int VALUE_247 = 247;
	public static final int VALUE_248 = 248;
	public static final int VALUE_249 = 249;
	public static final int VALUE_250 = 250;
	public static final int VALUE_251 = 251;
	public static final int VALUE_252 = 252;
	public static final int VALUE_253 = 253;
	public static final int VALUE_254 = 254;
	public static final int VALUE_255 = 255;
	public static final int VALUE_256 = 256;
	public static final int VALUE_257 = 257;
	public static final int VALUE_258 = 258;
	public static final int VALUE_259 = 259;
	public static final int VALUE_260 = 260;
	public static final int VALUE_261 = 261;
	public static final int VALUE_262 = 262;
	public static final int VALUE_263 = 263;
	public static final int VALUE_264 = 264;
	public static final int VALUE_265 = 265;
	public static final int VALUE_266 = 266;
	public static final int VALUE_267 = 267;
	public static final int VALUE_268 = 268;
	public static final int VALUE_269 = 269;
	public static final int VALUE_270 = 270;
	public static final int VALUE_271 = 271;
	public static final int VALUE_272 = 272;
	public static final int VALUE_273 = 273;
	public static final int VALUE_274 = 274;
	public static final int VALUE_275 = 275;
	public static final int VALUE_276 = 276;
	public static final int VALUE_277 = 277;
	public static final int VALUE_278 = 278;
	public static final int VALUE_279 = 279;
	public static final int VALUE_280 = 280;
	public static final int VALUE_281 = 281;
	public static final int VALUE_282 = 282;
	public static final int VALUE_283 = 283;
	public static final int VALUE_284 = 284;
	public static final int VALUE_285 = 285;
	public static final int VALUE_286 = 286;
	public static final int VALUE_287 = 287;
	public static final int VALUE_288 = 288;
	public static final int VALUE_289 = 289;
	public static final int VALUE_290 = 290;
	public static final int VALUE_291 = 291;
	public static final int VALUE_292 = 292;
	public static final int VALUE_293 = 293;
	public static final int VALUE_294 = 294;
	public static final int VALUE_295 = 295;
	public static final int VALUE_296 = 296;
	public static final int VALUE_297 = 297;
	public static final int VALUE_298 = 298;
	public static final int VALUE_299 = 299;
	public static final int VALUE_300 = 300;
	public static final int VALUE_301 = 301;
	public static final int VALUE_302 = 302;
	public static final int VALUE_303 = 303;
	public static final int VALUE_304 = 304;
	public static final int VALUE_305 = 305;
	public static final int VALUE_306 = 306;
	public static final int VALUE_307 = 307;
	public static final int VALUE_308 = 308;
	public static final int VALUE_309 = 309;
	public static final int VALUE_310 = 310;
	public static final int VALUE_311 = 311;
	public static final int VALUE_312 = 312;
	public static final int VALUE_313 = 313;
	public static final int VALUE_314 = 314;
	public static final int VALUE_315 = 315;
	public static final int VALUE_316 = 316;
	public static final int VALUE_317 = 317;
	public static final int VALUE_318 = 318;
	public static final int VALUE_319 = 319;
	public static final int VALUE_320 = 320;
	public static final int VALUE_321 = 321;
	public static final int VALUE_322 = 322;
	public static final int VALUE_323 = 323;
	public static final int VALUE_324 = 324;
	public static final int VALUE_325 = 325;
	public static final int VALUE_326 = 326;
	public static final int VALUE_327 = 327;
	public static final int VALUE_328 = 328;
	public static final int VALUE_329 = 329;
	public static final int VALUE_330 = 330;
	public static final int VALUE_331 = 331;
	public static final int VALUE_332 = 332;
	public static final int VALUE_333 = 333;
	public static final int VALUE_334 = 334;
	public static final int VALUE_335 = 335;
	public static final int VALUE_336 = 336;
	public static final int VALUE_337 = 337;
	public static final int VALUE_338 = 338;
	public static final int VALUE_339 = 339;
	public static final int VALUE_340 = 340;
	public static final int VALUE_341 = 341;
	public static final int VALUE_342 = 342;
	public static final int VALUE_343 = 343;
	public static final int VALUE_344 = 344;
	public static final int VALUE_345 = 345;
	public static final int VALUE_346 = 346;
	public static final int VALUE_347 = 347;
	/**
	 * EXTRA_VALUE_522 to EXTRA_VALUE_524 hold the same numbers as VALUE_522 to VALUE_524 further
	 * down, so each pair compares equal and cannot share one switch. The report methods pass 521,
	 * 523 and 524 as literals rather than through either set of names.
	 */
	public static final int EXTRA_VALUE_522 = 522;
	public static final int EXTRA_VALUE_523 = 523;
	public static final int EXTRA_VALUE_524 = 524;
	/**
	 * The VALUE_ run picks up again at 348 after the EXTRA_ entries and continues without gaps to
	 * 432.
	 */
	public static final int VALUE_348 = 348;
	public static final int VALUE_349 = 349;
	public static final int VALUE_350 = 350;
	public static final int VALUE_351 = 351;
	public static final int VALUE_352 = 352;
	public static final int VALUE_353 = 353;
	public static final int VALUE_354 = 354;
	public static final int VALUE_355 = 355;
	public static final int VALUE_356 = 356;
	public static final int VALUE_357 = 357;
	public static final int VALUE_358 = 358;
	public static final int VALUE_359 = 359;
	public static final int VALUE_360 = 360;
	public static final int VALUE_361 = 361;
	public static final int VALUE_362 = 362;
	public static final int VALUE_363 = 363;
	public static final int VALUE_364 = 364;
	public static final int VALUE_365 = 365;
	public static final int VALUE_366 = 366;
	public static final int VALUE_367 = 367;
	public static final int VALUE_368 = 368;
	public static final int VALUE_369 = 369;
	public static final int VALUE_370 = 370;
	public static final int VALUE_371 = 371;
	public static final int VALUE_372 = 372;
	public static final int VALUE_373 = 373;
	public static final int VALUE_374 = 374;
	public static final int VALUE_375 = 375;
	public static final int VALUE_376 = 376;
	public static final int VALUE_377 = 377;
	public static final int VALUE_378 = 378;
	public static final int VALUE_379 = 379;
	public static final int VALUE_380 = 380;
	public static final int VALUE_381 = 381;
	public static final int VALUE_382 = 382;
	public static final int VALUE_383 = 383;
	public static final int VALUE_384 = 384;
	public static final int VALUE_385 = 385;
	public static final int VALUE_386 = 386;
	public static final int VALUE_387 = 387;
	public static final int VALUE_388 = 388;
	public static final int VALUE_389 = 389;
	public static final int VALUE_390 = 390;
	public static final int VALUE_391 = 391;
	public static final int VALUE_392 = 392;
	public static final int VALUE_393 = 393;
	public static final int VALUE_394 = 394;
	public static final int VALUE_395 = 395;
	public static final int VALUE_396 = 396;
	public static final int VALUE_397 = 397;
	public static final int VALUE_398 = 398;
	public static final int VALUE_399 = 399;
	public static final int VALUE_400 = 400;
	public static final int VALUE_401 = 401;
	public static final int VALUE_402 = 402;
	public static final int VALUE_403 = 403;
	public static final int VALUE_404 = 404;
	public static final int VALUE_405 = 405;
	public static final int VALUE_406 = 406;
	public static final int VALUE_407 = 407;
	public static final int VALUE_408 = 408;
	public static final int VALUE_409 = 409;
	public static final int VALUE_410 = 410;
	public static final int VALUE_411 = 411;
	public static final int VALUE_412 = 412;
	public static final int VALUE_413 = 413;
	public static final int VALUE_414 = 414;
	public static final int VALUE_415 = 415;
	public static final int VALUE_416 = 416;
	public static final int VALUE_417 = 417;
	public static final int VALUE_418 = 418;
	public static final int VALUE_419 = 419;
	public static final int VALUE_420 = 420;
	public static final int VALUE_421 = 421;
	public static final int VALUE_422 = 422;
	public static final int VALUE_423 = 423;
	public static final int VALUE_424 = 424;
	public static final int VALUE_425 = 425;
	public static final int VALUE_426 = 426;
	public static final int VALUE_427 = 427;
	public static final int VALUE_428 = 428;
	public static final int VALUE_429 = 429;
	public static final int VALUE_430 = 430;
	public static final int VALUE_431 = 431;
	public static final int VALUE_432 = 432;
	
	
	/**
	 * These keys belong to the private properties file, not to SharedPreferences: the cookie, the
	 * access token and secret pair, and expiresIn are all read and written through getConfigValue
	 * and setConfigValue.
	 */
	public static final String COOKIE_KEY = "cookie";
	public static final String ACCESS_TOKEN_KEY = "accessToken";
	public static final String ACCESS_SECRET_KEY = "accessSecret";
	/**
	 * Stored as the decimal text of a long because Properties holds only strings; getExpiresIn
	 * parses it back.
	 */
	public static final String EXPIRES_IN_KEY = "expiresIn";
	
	
	//注册、绑定、忘记密码的CD时间
	public static final String REGIST_CD_KEY = "regist_cd";
	public static final String BIND_CD_KEY = "bind_cd";
	public static final String FORGET_CD_KEY = "forget_cd";
	public static final String SAVE_CD_TIME_KEY = "save_cd_time";
	public static final String SAVE_CD_CURTIME_KEY = "save_cd_curtime";
	
	
	public static final String SAVE_BOOK_UPDATE_KEY = "save_book_update";
	public static final String SAVE_DANMA_SHOW_KEY = "save_danma_show";
	public static final String CLIP_DANMA_COLOR_KEY = "clip_danma_color";
	
	
	
	public static final String PERF_SCROLL_KEY     = "perf_scroll";
	public static final String PERF_HTTPS_LOGIN_KEY = "perf_httpslogin"; //是否使用HTTPS登录
	public static final String PERF_VOICE_KEY = "perf_voice";
	
	
	//wifi、下载、移动网络的清晰度设置
	public static final String SAVE_WIFI_QUALITY_KEY = "save_wifi_quality";      
	public static final String SAVE_DOWN_QUALITY_KEY = "save_down_quality";      
	public static final String SAVE_MOBILE_QUALITY_KEY = "save_mobile_quality";
	public static final String SAVE_PLAZA_COMMENT_KEY = "save_plaza_comment";
	public static final String SAVE_WATER_MARK_KEY = "save_water_mark";
	
	/**
	 * The third run of codes goes from 500 to 595. VALUE_522 to VALUE_524 here equal
	 * EXTRA_VALUE_522 to EXTRA_VALUE_524 above.
	 */
	public static final int VALUE_500 = 500;
	public static final int VALUE_501 = 501;
	public static final int VALUE_502 = 502;
	public static final int VALUE_503 = 503;
	public static final int VALUE_504 = 504;
	public static final int VALUE_505 = 505;
	public static final int VALUE_506 = 506;
	public static final int VALUE_507 = 507;
	public static final int VALUE_508 = 508;
	public static final int VALUE_509 = 509;
	public static final int VALUE_510 = 510;
	public static final int VALUE_511 = 511;
	public static final int VALUE_512 = 512;
	public static final int VALUE_513 = 513;
	public static final int VALUE_514 = 514;
	public static final int VALUE_515 = 515;
	public static final int VALUE_516 = 516;
	public static final int VALUE_517 = 517;
	public static final int VALUE_518 = 518;
	public static final int VALUE_519 = 519;
	public static final int VALUE_520 = 520;
	public static final int VALUE_521 = 521;
	public static final int VALUE_522 = 522;
	public static final int VALUE_523 = 523;
	public static final int VALUE_524 = 524;
	public static final int VALUE_525 = 525;
	public static final int VALUE_526 = 526;
	public static final int VALUE_527 = 527;
	public static final int VALUE_528 = 528;
	public static final int VALUE_529 = 529;
	public static final int VALUE_530 = 530;
	public static final int VALUE_531 = 531;
	public static final int VALUE_532 = 532;
	public static final int VALUE_533 = 533;
	public static final int VALUE_534 = 534;
	public static final int VALUE_535 = 535;
	public static final int VALUE_536 = 536;
	public static final int VALUE_537 = 537;
	public static final int VALUE_538 = 538;
	public static final int VALUE_539 = 539;
	public static final int VALUE_540 = 540;
	public static final int VALUE_541 = 541;
	public static final int VALUE_542 = 542;
	public static final int VALUE_543 = 543;
	public static final int VALUE_544 = 544;
	public static final int VALUE_545 = 545;
	public static final int VALUE_546 = 546;
	public static final int VALUE_547 = 547;
	public static final int VALUE_548 = 548;
	public static final int VALUE_549 = 549;
	public static final int VALUE_550 = 550;
	public static final int VALUE_551 = 551;
	public static final int VALUE_552 = 552;
	public static final int VALUE_553 = 553;
	public static final int VALUE_554 = 554;
	public static final int VALUE_555 = 555;
	public static final int VALUE_556 = 556;
	public static final int VALUE_557 = 557;
	public static final int VALUE_558 = 558;
	public static final int VALUE_559 = 559;
	public static final int VALUE_560 = 560;
	public static final int VALUE_561 = 561;
	public static final int VALUE_562 = 562;
	public static final int VALUE_563 = 563;
	public static final int VALUE_564 = 564;
	public static final int VALUE_565 = 565;
	public static final int VALUE_566 = 566;
	public static final int VALUE_567 = 567;
	public static final int VALUE_568 = 568;
	public static final int VALUE_569 = 569;
	public static final int VALUE_570 = 570;
	public static final int VALUE_571 = 571;
	public static final int VALUE_572 = 572;
	public static final int VALUE_573 = 573;
	public static final int VALUE_574 = 574;
	public static final int VALUE_575 = 575;
	public static final int VALUE_576 = 576;
	public static final int VALUE_577 = 577;
	public static final int VALUE_578 = 578;
	public static final int VALUE_579 = 579;
	public static final int VALUE_580 = 580;
	public static final int VALUE_581 = 581;
	public static final int VALUE_582 = 582;
	public static final int VALUE_583 = 583;
	public static final int VALUE_584 = 584;
	public static final int VALUE_585 = 585;
	public static final int VALUE_586 = 586;
	public static final int VALUE_587 = 587;
	public static final int VALUE_588 = 588;
	public static final int VALUE_589 = 589;
	public static final int VALUE_590 = 590;
	public static final int VALUE_591 = 591;
	public static final int VALUE_592 = 592;
	public static final int VALUE_593 = 593;
	public static final int VALUE_594 = 594;
	public static final int VALUE_595 =595;
	
	
	/**
	 * Set only by getInstance and read by loadProperties and saveProperties. If it is still null
	 * there, getDir throws and the exception is caught, so reads return an empty Properties and
	 * writes only print a stack trace.
	 */
	private Context appContext;
	
	
	
	// 应用相关文件路径
	@SuppressLint("NewApi")
	public final static String KS_PHONE_DIR = Environment.getExternalStorageDirectory()
			+ File.separator + "ksPhone" + File.separator;
	/**
	 * Every path in this group is built once, when the class loads, from the external storage
	 * directory at that moment. Each one ends with a separator, so callers can append a file name
	 * directly.
	 */
	public final static String CARTOON_DIR = Environment
			.getExternalStorageDirectory() + File.separator + "漫画盒子"
			+ File.separator;
	// 外部存储根目录
	public static String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	/**
	 * Spells out the ksPhone prefix instead of reusing KS_PHONE_DIR but reaches the same root,
	 * giving storage/ksPhone/uploadfile/cartoon/.
	 */
	public final static String UPLOAD_CARTOON_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "ksPhone"
			+ File.separator
			+ "uploadfile" + File.separator + "cartoon" + File.separator;

	/**
	 * Relative forms with no storage root, so they can be joined to any base. SD_CACHE_DIR,
	 * PACKAGE_DIR and AD_CHART_DIR prepend the storage root plus one separator.
	 */
	public final static String CACHE_DIR_RELATIVE =  "ksPhone" + File.separator + "cache" + File.separator;
	public final static String AD_CHART_DIR_RELATIVE = "ksPhone" + File.separator + "ad_chart" + File.separator;
	/**
	 * KS_PHONE_DIR must stay declared above the paths built from it, because static fields
	 * initialise in text order and Java rejects a simple-name forward reference to it in these
	 * initialisers.
	 */
	public final static String CHAPTER_INFO_DIR = KS_PHONE_DIR + "data"
	+ File.separator + "chapterInfo" + File.separator;
	public final static String CAMERA_DIR = KS_PHONE_DIR + "camera"
	+ File.separator;
	/**
	 * Example: with a storage root of /sdcard this becomes /sdcard/ksPhone/cache/package/, which
	 * lies inside SD_CACHE_DIR.
	 */
	public final static String PACKAGE_DIR = Environment
	.getExternalStorageDirectory()
	+ File.separator
	+ CACHE_DIR_RELATIVE + "package" + File.separator;
	public final static String EDITOR_DIR = KS_PHONE_DIR + "editor"
	+ File.separator;
	/**
	 * Lies inside EDITOR_DIR, so deleting the EDITOR_DIR tree also removes whatever is here.
	 */
	public final static String EDITING_DIR = KS_PHONE_DIR + "editor"
	+ File.separator + "editing" + File.separator;
	
	/**
	 * Copies SD_ROOT_PATH once, when the class loads, so assigning a new SD_ROOT_PATH later does
	 * not move this directory; it has to be reassigned itself.
	 */
	public static String BOOKS_ROOT_DIR = SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + "books" + File.separator;
	/**
	 * Lands in the same ksPhone/cache/ folder that SD_CACHE_DIR names, so clearing the
	 * SD_CACHE_DIR tree also clears cached books.
	 */
	public final static String BOOKS_CACHE_DIR = KS_PHONE_DIR + "cache" + File.separator +"books" + File.separator;
	public final static String SD_CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + CACHE_DIR_RELATIVE;
	public final static String AD_CHART_DIR = Environment.getExternalStorageDirectory() + File.separator + AD_CHART_DIR_RELATIVE;
	public final static String SCREEN_DIR = Environment
	.getExternalStorageDirectory()
	+ File.separator
	+ "ksPhone"
	+ File.separator
	+ "screen" + File.separator; //截屏路径

	// 统计事件上报
	public static void reportPlazaPraise(Context context){
		// A new map is built on every call, so separate reports never share a mutable map. The key
		// and the value are the same label.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("帖子点赞总计", "帖子点赞总计");
		// The last argument is an int literal, not one of the VALUE_ constants; here both event id
		// strings are identical.
		EventSender.trackEvent(context, map, "event_plaza_praise_pv", "event_plaza_praise_pv",284);
	}
	

	public static void reportPlazaArticleListPraise(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("帖子列表点赞", "帖子列表点赞");
		// Same pattern as above with its own label, a pair of pv and uv ids, and the literal 286.
		EventSender.trackEvent(context, map, "event_plaza_articlelist_to_praise_pv", "event_plaza_articlelist_to_praise_uv",286);
	}
	
	public static void reportPlazaCommentReply(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("任意帖子的评论和回复", "任意帖子的评论和回复");
		EventSender.trackEvent(context, map, "event_plaza_comment_reply_pv", "event_plaza_comment_reply_uv",287);
	}
	
	public static void reportPlazaUseTicket(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("使用任意虫票", "使用任意虫票");
		// Sends the literal 292, which reportWorksCommentPraise also sends, so that int alone does
		// not tell the two reports apart.
		EventSender.trackEvent(context, map, "event_plaza_useticket_pv", "event_plaza_useticket_uv",292);
	}
	
	
	public static void reportWorksCommentPraise(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("帖子_帖子+评论点赞(总)", "帖子_帖子+评论点赞(总)");
		EventSender.trackEvent(context, map, "event_works_comment_works_praise_but_pv", "event_works_comment_works_praise_but_uv",292);
	}
	
	public static void reportWorkChapterClick(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("点击章节", "点击章节");
		// The literal 521 here, and 523 and 524 in the next two methods, equal the like-numbered
		// VALUE_ constants.
		EventSender.trackEvent(context, map, "event_work_zhangjie_pv", "event_work_zhangjie_uv",521);
	}
	
	public static void reportClickWork(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("点击帖子", "点击帖子");
		EventSender.trackEvent(context, map, "event_click_work_pv", "event_click_work_pv",523);
	}
	
	public static void reportEnterPlaza(Context context){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("进入圈子", "进入圈子");
		EventSender.trackEvent(context, map, "event_into_plaza_pv", "event_into_plaza_uv",524);
	}
	
	// Context只在首次创建实例时绑定
	public static AppSettings getInstance(Context context) {
		// The unlocked check skips the monitor on every call after creation. The check inside the
		// lock stops two first callers that race from each constructing an instance.
		if (instance == null) {
			synchronized (AppSettings.class) {
				if (instance == null) {
					instance = new AppSettings();
				}
			}
			// Runs only for calls that saw instance as null. If two callers both passed the outer
			// check, each assigns its own Context and the last one wins.
			instance.appContext = context;
		}
		return instance;
	}

	
	/**
	 * 获取SharedPreferences
	 */
	public static SharedPreferences getPreferences(Context context) {
		// Lazy set-up with no locking. Callers that race here may each call
		// getDefaultSharedPreferences, which returns the same app-wide object for the default
		// name, so the cached result is the same either way.
		if(sharedPrefs == null){
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return sharedPrefs;
	}
	
	/**
	 * int类型的存值
	 * ***/
	public static void putInt2(Context context,String keyVal,int value){
		// commit writes to disk synchronously on the calling thread and returns a success flag,
		// which is discarded here, so the value is on disk before this returns unless the write
		// fails.
		getPreferences(context).edit().putInt(keyVal, value).commit();
	}
	
	/**
	 * Int类型的取值
	 * ****/
	public static int getInt2(Context context,String keyVal,int defaultValue){
		// Returns defaultValue when the key is absent; a key that holds a non-int value makes
		// getInt throw ClassCastException.
		return getPreferences(context).getInt(keyVal, defaultValue);
	} 
	
	/**
	 * boolean类型的存值
	 * ***/
	public static void putBoolean2(Context context,String keyVal,boolean valueP){
		// Commits synchronously in the same way as putInt2, blocking the caller until the write
		// finishes.
		getPreferences(context).edit().putBoolean(keyVal, valueP).commit();
	}
	
	/**
	 * boolean类型的取值
	 * ****/
	public static boolean getBoolean2(Context context,String keyVal,boolean defaultValue){
		// Returns defaultValue when the key is absent; a key stored with another type throws
		// ClassCastException.
		return getPreferences(context).getBoolean(keyVal, defaultValue);
	}
	
	
	
	public String getCookie() {
		// This class has no cookie setter; setConfigValue with COOKIE_KEY, or mergeProperties,
		// writes it.
		return getConfigValue(COOKIE_KEY);
	}

	public void setAccessToken(String accessToken) {
		// Each setter reloads and rewrites the whole file, so setting the token, secret and expiry
		// separately takes three full read-write cycles, while mergeProperties does it in one.
		setConfigValue(ACCESS_TOKEN_KEY, accessToken);
	}

	public String getAccessToken() {
		return getConfigValue(ACCESS_TOKEN_KEY);
	}

	public void setAccessSecret(String accessSecret) {
		setConfigValue(ACCESS_SECRET_KEY, accessSecret);
	}

	public String getAccessSecret() {
		return getConfigValue(ACCESS_SECRET_KEY);
	}

	public void setExpiresIn(long expiresIn) {
		setConfigValue(EXPIRES_IN_KEY, String.valueOf(expiresIn));
	}

	public long getExpiresIn() {
		// The text comes from String.valueOf in setExpiresIn: 7200 is saved as the string 7200 and
		// read back as 7200L. When the key is absent, null is passed to StringUtils.toLong.
		return StringUtils.toLong(getConfigValue(EXPIRES_IN_KEY));
	}

	public String getConfigValue(String key) {
		// Stays null when the key is absent or the file could not be read, because loadProperties
		// returns an empty Properties in that case.
		String value = null;
		Properties props = loadProperties();
		if (props != null) {
			value = props.getProperty(key);
		}
		return value;
	}

	public Properties loadProperties() {
		// Starts empty, so a missing or unreadable file yields an empty result rather than an
		// exception. Every failure is swallowed, including the close in finally when the stream
		// was never opened.
		Properties props = new Properties();
		FileInputStream fis = null;
		try {
			// getDir creates the private directory if it does not exist, so only the file inside
			// it can be missing.
			File dirConf = appContext.getDir(CONFIG_DIR_NAME, Context.MODE_PRIVATE);
			fis = new FileInputStream(dirConf.getPath() + File.separator + CONFIG_DIR_NAME);

			// Properties.load reads ISO-8859-1 text with backslash-u escapes, which is the format
			// store writes, so non-Latin values survive the round trip.
			props.load(fis);
		} catch (Exception e) {
		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	private void saveProperties(Properties props) {
		FileOutputStream fos = null;
		try {
			File dirConf = appContext.getDir(CONFIG_DIR_NAME,
					Context.MODE_PRIVATE);
			// Opening the stream truncates the file, so afterwards it holds exactly the props
			// passed in. Keys missing from props are lost, which is why every caller loads first
			// and then modifies.
			File conf = new File(dirConf, CONFIG_DIR_NAME);
			fos = new FileOutputStream(conf);
			// With a null comment, store still writes a leading date line before the entries.
			props.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			// The failure is printed and not rethrown, so callers cannot tell whether the write
			// took place.
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

	public void mergeProperties(Properties props) {
		Properties origProps = loadProperties();
		// putAll lets props win when keys clash: with a file of a=1, b=2 and props of b=3, the
		// saved file holds a=1, b=3.
		origProps.putAll(props);
		saveProperties(origProps);
	}

	public void setConfigValue(String key, String value) {
		// value must not be null, because Properties is a Hashtable and setProperty throws
		// NullPointerException on a null value before anything is saved.
		Properties props = loadProperties();
		props.setProperty(key, value);
		saveProperties(props);
	}

	public void removeConfigValues(String... keys) {
		Properties props = loadProperties();
		// Absent keys are ignored. With no keys at all, the file is still rewritten with its
		// current contents.
		for (String key : keys) {
			props.remove(key);
		}
		saveProperties(props);
	}
}
