/*
 * Holds one food's nutrition values, each stored as a String with a plain getter and setter.
 * Setters store what they receive without parsing or checks, and getters return it unchanged, or
 * null if it was never set. The list adapter reads these getters and adds the labels and units
 * when it builds a row.
 */
package com.evvetra.util;

public class NutritionInfo {
    /**
     * Shown as the first line of each child row in the adapter.
     */
    private String  name;
	/**
	 * Every value is kept as text, so empty, non-numeric or unit-bearing strings pass through as
	 * given; numeric use requires parsing.
	 */
	private String  reliang;
	private String  liuan;
	private String  gai;
	private String  danbai;
	private String  hehuang;
	private String  mei;
	
	private String  zhifang;
	private String  yanshuan;
	private String  tie;
	private String  tanshui;
	private String  vc;
	private String  meng;
	private String  shanshi;
	private String  ve;
	private String  xing;
	private String  va;
	private String  dangu;//胆固醇
	private String  tong;
	private String  huluobu;
	private String  jia;
	private String  ling;
	private String  shihuangcuen;
	private String  na;
	private String  sai;
	/**
	 * Each getter returns the stored reference, which stays null until its setter has been called.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getReliang() {
		return reliang;
	}
	public void setReliang(String reliang) {
		this.reliang = reliang;
	}
	public String getLiuan() {
		return liuan;
	}
	public void setLiuan(String liuan) {
		this.liuan = liuan;
	}
	public String getGai() {
		return gai;
	}
	public void setGai(String gai) {
		this.gai = gai;
	}
	public String getDanbai() {
		return danbai;
	}
	public void setDanbai(String danbai) {
		this.danbai = danbai;
	}
	public String getHehuang() {
		return hehuang;
	}
	public void setHehuang(String hehuang) {
		this.hehuang = hehuang;
	}
	public String getMei() {
		return mei;
	}
	public void setMei(String mei) {
		this.mei = mei;
	}
	public String getZhifang() {
		return zhifang;
	}
	public void setZhifang(String zhifang) {
		this.zhifang = zhifang;
	}
	public String getYanshuan() {
		return yanshuan;
	}
	public void setYanshuan(String yanshuan) {
		this.yanshuan = yanshuan;
	}
	public String getTie() {
		return tie;
	}
	public void setTie(String tie) {
		this.tie = tie;
	}
	public String getTanshui() {
		return tanshui;
	}
	public void setTanshui(String tanshui) {
		this.tanshui = tanshui;
	}
	public String getVc() {
		return vc;
	}
	public void setVc(String vc) {
		this.vc = vc;
	}
	public String getMeng() {
		return meng;
	}
	public void setMeng(String meng) {
		this.meng = meng;
	}
	public String getShanshi() {
		return shanshi;
	}
	public void setShanshi(String shanshi) {
		this.shanshi = shanshi;
	}
	public String getVe() {
		return ve;
	}
	public void setVe(String ve) {
		this.ve = ve;
	}
	public String getXing() {
		return xing;
	}
	public void setXing(String xing) {
		this.xing = xing;
	}
	public String getVa() {
		return va;
	}
	public void setVa(String va) {
		this.va = va;
	}
	public String getDangu() {
		return dangu;
	}
	public void setDangu(String dangu) {
		this.dangu = dangu;
	}
	public String getTong() {
		return tong;
	}
	public void setTong(String tong) {
		this.tong = tong;
	}
	public String getHuluobu() {
		return huluobu;
	}
	public void setHuluobu(String huluobu) {
		this.huluobu = huluobu;
	}
	public String getJia() {
		return jia;
	}
	public void setJia(String jia) {
		this.jia = jia;
	}
	public String getLing() {
		return ling;
	}
	public void setLing(String ling) {
		this.ling = ling;
	}
	public String getShihuangcuen() {
		return shihuangcuen;
	}
	public void setShihuangcuen(String shihuangcuen) {
		this.shihuangcuen = shihuangcuen;
	}
	public String getNa() {
		return na;
	}
	public void setNa(String na) {
		this.na = na;
	}
	public String getSai() {
		return sai;
	}
	public void setSai(String sai) {
		this.sai = sai;
	}

}
