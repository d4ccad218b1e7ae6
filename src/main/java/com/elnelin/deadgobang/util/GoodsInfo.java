/*
 * Holds one shop entry's name, price and price type, set only through its package-private
 * constructor.
 */
package com.elnelin.deadgobang.util;

public class GoodsInfo {
	public String GoodsName=null;
	public int GoodsPrice=0;
	public int GoodsPriceType=0;
	
	GoodsInfo(String name,int price,int pricetype){
		GoodsName=name;
		GoodsPrice=price;
		GoodsPriceType=pricetype;
	}
}
