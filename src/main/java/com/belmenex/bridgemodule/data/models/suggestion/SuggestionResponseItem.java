package com.belmenex.bridgemodule.data.models.suggestion;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.c_2;

import java.io.Serializable;
import java.util.List;

public class SuggestionResponseItem extends BaseResponse implements Serializable {
	/**
	 * This field has no initialiser, so getSuggestionItems() returns null, not an empty list,
	 * until it is filled.
	 */
	@c_2("List")
	private List<SuggestionItem> suggestionItems;

	public List<SuggestionItem> getSuggestionItems() {
		return suggestionItems;
	}
}
