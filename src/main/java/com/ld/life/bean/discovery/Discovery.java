/*
 * Wraps the list of DiscoveryFaXian entries that Datum exposes through getDiscovery.
 */
package com.ld.life.bean.discovery;

import java.util.List;

public class Discovery {
		private List<DiscoveryFaXian> FaXian;

		public List<DiscoveryFaXian> getFaXian() {
			return FaXian;
		}

		public void setFaXian(List<DiscoveryFaXian> faXian) {
			FaXian = faXian;
		}
}
