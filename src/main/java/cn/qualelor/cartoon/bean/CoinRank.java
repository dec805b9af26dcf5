/*
 * Holds a CoinRankData ranking list plus the caller's own entry and end.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class CoinRank {
	public int end;
	public List<CoinRankData> rank;
	public CoinRankData self;
}
