/*
 * Marker interface that adds no members to BusinessFragmentListener.
 */
package app.feature.contract;

import h.d.d.d.h.business.BusinessFragmentListener;

public interface ResponseContract extends BusinessFragmentListener {
}
