// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the data it starts with, read from seed.json beside it.
package com.peldevo.backend;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The seed: projects, the home page's links (splash ad, banners, notices, intro tiles), the Find tab's items,
 * banks and the app version. Field names are the JSON keys of the app's beans. Handlers change projects
 * (collMoney, tenderTimes, status) as users invest.
 */
public class Seed {

	/** Project {@link Project#status} values: on sale; sold out (the app also greys 30, 48, 49); repaid. */
	public static final int ON_SALE = 20, SOLD_OUT = 29, REPAID = 40;

	public List<Project> projects;
	/** The splash ad: the app shows the first. */
	public List<Link> splash;
	public List<Link> banners;
	public List<Link> notices;
	public List<Link> intros;
	public List<Link> finds;
	public List<Bank> banks;
	public Version version;

	/** A project (subject) to invest in; money in yuan, rate in % a year, cycle in days. */
	public static class Project {
		public long subjId;
		public String name;
		public double rate;
		public int cycle;
		/** 0 = newcomer project, 1 = ordinary. */
		public int type;
		public int status;
		/** Amount to raise, amount raised so far. */
		public long money;
		public long collMoney;
		/** Least and most one investment may be (0 = no most), and its step. */
		public int baseMoney;
		public double maxMoney;
		public double stepMoney;
		/** How many investments it has had. */
		public int tenderTimes;
		/** "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd". */
		public String saleTime;
		public String repayTime;
		/** Web pages: the repayment note and the introduction. */
		public String repayRemark;
		public String intro;
	}

	/** A banner, notice, intro tile, find item or splash ad; type "0" = not clickable, "1" = opens link. */
	public static class Link {
		public String name;
		public String imagePath;
		public String link;
		public String type;
	}

	/** A bank the app can bind; limits in 万 yuan. */
	public static class Bank {
		public int id;
		public String name;
		public String onceLimit;
		public String dateLimit;
		public String monthLimit;
		public String dateCountLimit;
	}

	/** mold "normal" = optional update, anything else forced. */
	public static class Version {
		public String version;
		public String mold;
		public String upgradeUrl;
		public String content;
	}

	public Project project(long subjId) {
		return projects.stream().filter(p -> p.subjId == subjId).findFirst().orElse(null);
	}

	/** From the class path's /seed.json, else from the file stubs/server/seed.json. */
	static Seed load() {
		try (InputStream in = open()) {
			return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static InputStream open() throws IOException {
		InputStream in = Seed.class.getResourceAsStream("/seed.json");
		return in != null ? in : new FileInputStream("stubs/server/seed.json");
	}
}
