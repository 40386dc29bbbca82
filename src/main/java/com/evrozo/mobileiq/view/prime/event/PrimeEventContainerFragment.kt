/*
 * Hosts a PrimeEventBusinessFragmentImpl in R.id.container and adds an optional symbol filter
 * through the options menu. onCreate creates the child and registers this fragment as its
 * listener. Once the presenter is ready, the menu is shown only if the child reports a licence.
 * Search opens symbol selection with request code 1001, and the returned symbol in searchQuery
 * drives the child's filter, the cancel item's visibility and the page title. Cancel resets all
 * three.
 */
package com.evrozo.mobileiq.view.prime.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.evrozo.mobileiq.R
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment
import h.d.d.d.h.business.BusinessFragmentListener

class PrimeEventContainerFragment : BaseChildFragment(), BusinessFragmentListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var primeEventBusinessFragmentImpl : PrimeEventBusinessFragmentImpl
    private var searchQuery: String? = null

    override fun provideLayoutRes() = R.layout.prime_event_container_fragment

    override fun onViewDestroyed() {

    }

    override fun onViewDetached() {

    }

    override fun onViewAttached(p0: Boolean, p1: Boolean) {

    }

    override fun onPresenterReady(p0: Boolean) {
        updateLicenceState(primeEventBusinessFragmentImpl.isLicenced)
    }

    // The symbol search menu is offered only with a licence.
    private fun updateLicenceState(isLicenced: Boolean) = setHasOptionsMenu(isLicenced)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_and_cancel, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val cancelItem = menu.findItem(R.id.cancel_search)
        // The cancel item is visible only while a symbol filter is active.
        cancelItem.isVisible = searchQuery != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.search) {

            var selectedEntity: ArrayList<String>? = null
            // A null or empty query is not passed as a preselection, so selectedEntity stays null
            // in both cases.
            if (searchQuery != null && searchQuery!!.isEmpty() == false) {
                selectedEntity = arrayListOf(searchQuery!!)
            }

            // The selection string has eight placeholders, bound in order to the eight values in
            // the array. Editing either side requires keeping the count and order aligned.
            val bundle = SymbolSelectionContainerFragment.createArguments(
                    getString(R.string.choose_symbol),
                    selectedEntity,
                    true, "(exchangeId IN (?,?) OR (exchangeId = ? and symbolType = ?) OR (exchangeId = ? and symbolType = ?) OR (exchangeId = ? and symbolType = ?))",
                    arrayOf("65", "27", "4", "S", "9", "F", "3", "X"))

            startActivityForResult(
                    SymbolSelectionContainerFragment::class.java, bundle, 1001)
            return true
        } else if (item.itemId == R.id.cancel_search) {
            searchQuery = null
            setPageTitle(getSubtitle())
            primeEventBusinessFragmentImpl.clearEvents()
            // Invalidating reruns onPrepareOptionsMenu, which hides the cancel item now that
            // searchQuery is null.
            activity?.invalidateOptionsMenu()
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(p0: Int, p1: Int, p2: Intent?) {
        if (p1 == Activity.RESULT_OK && p0 == 1001) {
            searchQuery = p2?.extras?.getString("SINGLE_SELECT_INTENT_DATA_KEY")
            // A successful result must carry the symbol under SINGLE_SELECT_INTENT_DATA_KEY, or !!
            // throws NullPointerException.
            primeEventBusinessFragmentImpl.filterBySymbol(searchQuery!!)
            activity?.invalidateOptionsMenu()
            setPageTitle(getSubtitle())
        }
    }

    override fun onCreate(p0: Bundle?) {
        super.onCreate(p0)
        primeEventBusinessFragmentImpl = getNavigationHelper().showFragment(R.id.container, PrimeEventBusinessFragmentImpl::class.java, "PrimeEventBusinessFragmentImp", null) as PrimeEventBusinessFragmentImpl
        primeEventBusinessFragmentImpl.setViewListener(this)

    }

    override fun getSubtitle(): String {
        // For example, query "ABC" yields "ABC - " followed by the events string.
        return if (searchQuery != null) "$searchQuery - ${getString(R.string.strEvents)}" else getString(R.string.strEvents)
    }

}
