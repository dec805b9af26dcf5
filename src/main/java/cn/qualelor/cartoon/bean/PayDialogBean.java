/*
 * Bundles the figures a purchase dialog reads: coin balance, original price, two discount rates,
 * an auto-subscribe flag, a charge time window with the server's current time, a per-purchase coin
 * limit and nested lock data. Methods only get or set fields; no price or time check is worked out
 * here.
 */
package cn.qualelor.cartoon.bean;

public class PayDialogBean {
   private int coin;//可币
   /**
    * discount and discount_sale are doubles while price is an int, so multiplying them yields a
    * double; for example, 100 × 0.8 gives 80.0, which needs converting before it fits an int field
    * again.
    */
   private double discount;//电子券打折率
   private int price;//原价
   /**
    * The setter accepts any int, not only the 0 and 1 named in the note.
    */
   private int is_auto;//是否自动订阅 0不是，1是
   private long charge_begin; //扣费开始时间
   private long charge_end; //扣费结束时间
   /**
    * charge_begin, charge_end and cur_tt are all longs; this class never compares them and fixes
    * no time unit for them.
    */
   private long cur_tt; //当前服务器时间

   private double discount_sale;// 折扣优惠

   private int limit_coin; //单次购买章节 限制可币

   /**
    * lock_data is null until setLock_data is called and is returned by reference.
    */
   private LockDataBean lock_data;

   public int getCoin() {
      return coin;
   }

   public void setCoin(int coin) {
      this.coin = coin;
   }

   public double getDiscount() {
      return discount;
   }

   public void setDiscount(double discount) {
      this.discount = discount;
   }

   public int getPrice() {
      return price;
   }

   public void setPrice(int price) {
      this.price = price;
   }

   public int getIs_auto() {
      return is_auto;
   }

   public void setIs_auto(int is_auto) {
      this.is_auto = is_auto;
   }

   public long getCharge_begin() {
      return charge_begin;
   }

   public void setCharge_begin(long charge_begin) {
      this.charge_begin = charge_begin;
   }

   public long getCharge_end() {
      return charge_end;
   }

   public void setCharge_end(long charge_end) {
      this.charge_end = charge_end;
   }

   public long getCur_tt() {
      return cur_tt;
   }

   public void setCur_tt(long cur_tt) {
      this.cur_tt = cur_tt;
   }

   public double getDiscount_sale() {
      return discount_sale;
   }

   public void setDiscount_sale(double discount_sale) {
      this.discount_sale = discount_sale;
   }

   public int getLimit_coin() {
      return limit_coin;
   }

   public void setLimit_coin(int limit_coin) {
      this.limit_coin = limit_coin;
   }

   public LockDataBean getLock_data() {
      return lock_data;
   }

   public void setLock_data(LockDataBean lock_data) {
      this.lock_data = lock_data;
   }
}
