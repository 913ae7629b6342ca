// Part of the backend replacement used by the tests and the start command (the app's real backend can't be had):
// the start page's ad and the links of the home and find tabs.
package com.peldevo.backend;

import java.util.List;
import java.util.function.Function;

/**
 * {@code /joy/sourceLink/start.json} (the splash ad), {@code index.json} (banners), {@code notice.json},
 * {@code intro.json} (the home tab's tiles) and {@code find.json} (the find tab): the seed's links as the app's
 * ResultIndexBannerAd1 list (name, imagePath, link, type), in the seed's order.
 */
final class HomeApi {

	private HomeApi() {
	}

	static void register(Backend b) {
		links(b, "start", s -> s.splash);
		links(b, "index", s -> s.banners);
		links(b, "notice", s -> s.notices);
		links(b, "intro", s -> s.intros);
		links(b, "find", s -> s.finds);
	}

	private static void links(Backend b, String name, Function<Seed, List<Seed.Link>> list) {
		b.route("/joy/sourceLink/" + name + ".json", call -> call.ok(list.apply(call.seed())));
	}
}
