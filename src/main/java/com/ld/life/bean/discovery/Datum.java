/*
 * Groups the discovery sections bound from one Gson payload: six tool sections of type
 * DiscoveryFaXian, a TalkQun section, a Discovery list, an Active list and a des string. The six
 * tool fields are written under lower-camel names and read under either that name or its
 * capitalized form.
 */
package com.ld.life.bean.discovery;

import com.google.gson.annotations.SerializedName;

public class Datum {
	/**
	 * Reading accepts toolLife or ToolLife; if a payload carries both, the last one read wins. The
	 * other tool fields below follow the same pattern.
	 */
	@SerializedName(alternate = "ToolLife", value = "toolLife")
	private DiscoveryFaXian toolLife;
	@SerializedName(alternate = "ToolPreg", value = "toolPreg")
	private DiscoveryFaXian toolPreg;
	@SerializedName(alternate = "ToolPreging", value = "toolPreging")
	private DiscoveryFaXian toolPreging;
	@SerializedName(alternate = "ToolPreged", value = "toolPreged")
	private DiscoveryFaXian toolPreged;
	@SerializedName(alternate = "ToolTest", value = "toolTest")
	private DiscoveryFaXian toolTest;
	@SerializedName(alternate = "ToolOther", value = "toolOther")
	private DiscoveryFaXian toolOther;
	/**
	 * There is no alias here, so only the exact keys talkQun, Discovery and Active bind these
	 * three fields.
	 */
	private TalkQun talkQun;
	/**
	 * The field shares its type's name; in setDiscovery the bare name Discovery on the left of the
	 * assignment resolves to this field, not to the class.
	 */
	private Discovery Discovery;
	private Active Active;
	private String des;

	public DiscoveryFaXian getToolLife() {
		return toolLife;
	}

	public void setToolLife(DiscoveryFaXian toolLife) {
		this.toolLife = toolLife;
	}

	public DiscoveryFaXian getToolPreg() {
		return toolPreg;
	}

	public void setToolPreg(DiscoveryFaXian toolPreg) {
		this.toolPreg = toolPreg;
	}

	public DiscoveryFaXian getToolPreging() {
		return toolPreging;
	}

	public void setToolPreging(DiscoveryFaXian toolPreging) {
		this.toolPreging = toolPreging;
	}

	public DiscoveryFaXian getToolPreged() {
		return toolPreged;
	}

	public void setToolPreged(DiscoveryFaXian toolPreged) {
		this.toolPreged = toolPreged;
	}

	public DiscoveryFaXian getToolTest() {
		return toolTest;
	}

	public void setToolTest(DiscoveryFaXian toolTest) {
		this.toolTest = toolTest;
	}

	public DiscoveryFaXian getToolOther() {
		return toolOther;
	}

	public void setToolOther(DiscoveryFaXian toolOther) {
		this.toolOther = toolOther;
	}

	public TalkQun getTalkQun() {
		return talkQun;
	}

	public void setTalkQun(TalkQun talkQun) {
		this.talkQun = talkQun;
	}

	public Discovery getDiscovery() {
		return Discovery;
	}

	public void setDiscovery(Discovery discovery) {
		Discovery = discovery;
	}

	public Active getActive() {
		return Active;
	}

	public void setActive(Active active) {
		Active = active;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
