/*
 * Adds to the BaseResponse fields the suggestion list under JSON key "List"; the list has no
 * initializer, so it is null when that key is absent.
 */
package com.belmenex.bridgemodule.data.models.suggestion;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SuggestionResponseItem extends BaseResponse implements Serializable {
	@SerializedName("List")
	private List<SuggestionItem> suggestionItems;

	public List<SuggestionItem> getSuggestionItems() {
		return suggestionItems;
	}
}
