/*
 * Holds one trading suggestion read from JSON. It carries a symbol, a start date, action and
 * description each with an Eng variant, last and target prices, a month, and an ActionColor read
 * from the "ActionSide" key. There are no setters, so the fields are set only through
 * deserialization. toString prints every field except actionColor.
 */
package com.belmenex.bridgemodule.data.models.suggestion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestionItem implements Serializable {
	@SerializedName("Symbol")
	private String symbol;
	@SerializedName("StartDate")
	private String startDate;
	@SerializedName("Action")
	private String action;
	@SerializedName("ActionEng")
	private String actionEng;
	@SerializedName("Description")
	private String description;
	@SerializedName("DescriptionEng")
	private String descriptionEng;
	@SerializedName("LastPx")
	private Double lastPx;
	@SerializedName("TargetPx")
	private Double targetPx;
	@SerializedName("month")
	private String month;
	@SerializedName("ActionSide")
	private ActionColor actionColor;

	public String getAction() {
		return action;
	}

	public ActionColor getActionColor() {
		return actionColor;
	}

	public String getActionEng() {
		return actionEng;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionEng() {
		return descriptionEng;
	}

	public Double getLastPx() {
		return lastPx;
	}

	public String getMonth() {
		return month;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getSymbol() {
		return symbol;
	}

	public Double getTargetPx() {
		return targetPx;
	}

	/**
	 * getEnum maps 0 to NONE, 1 to BUY, 2 to SELL and 3 to HOLD. Any other value, such as 4, 9 or
	 * -1, maps to OTHER, so after mapping an unknown code cannot be told apart from 4.
	 */
	public enum ActionColor {
		NONE(0),
		BUY(1),
		SELL(2),
		HOLD(3),
		OTHER(4);

		private int code;

		ActionColor(int code) {
			this.code = code;
		}

		public static ActionColor getEnum(int code) {
			if (NONE.code == code)
				return NONE;
			else if (BUY.code == code)
				return BUY;
			else if (SELL.code == code)
				return SELL;
			else if (HOLD.code == code)
				return HOLD;
			else
				return OTHER;
		}

		/**
		 * Returns the number the constant was built with, so getEnum(c.getCode()) gives back c for
		 * each constant.
		 */
		public int getCode() {
			return code;
		}
	}

	@Override
	public String toString() {
		return "SuggestionItem{" +
				"symbol='" + symbol + '\'' +
				", startDate='" + startDate + '\'' +
				", action='" + action + '\'' +
				", actionEng='" + actionEng + '\'' +
				", description='" + description + '\'' +
				", descriptionEng='" + descriptionEng + '\'' +
				", lastPx=" + lastPx +
				", targetPx=" + targetPx +
				", month='" + month + '\'' +
				'}';
	}
}
