/*
 * Wraps the FaXian list that Datum holds under its Active field.
 */
package com.ld.life.bean.discovery;

import java.util.List;

public class Active {
		private List<FaXian> FaXian;

		public List<FaXian> getFaXian() {
			return FaXian;
		}

		public void setFaXian(List<FaXian> faXian) {
			FaXian = faXian;
		}
}
