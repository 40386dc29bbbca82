/*
 * A presenter for a list of prime events that combines a one-off fetch with a live MQTT stream. On
 * attach it checks the user's prime licence and shows either a full-screen error or the events
 * view. loadEvents fetches up to getEventLimit events for the optional selected symbol and
 * replaces the shared events list. subscribeEvents opens a single PRIME_EVENTS stream, and the
 * listener merges incoming messages into that same list. pause and resume toggle a flag that
 * blocks subscribing; they also unsubscribe or reload.
 */
package com.evrozo.prime.view.primeevent

import app.format.NumberFormatter
import app.task.TaskCallback
import app.task.TaskResult
import h.d.d.d.h.business.BusinessPresenter
import app.interactions.prime.GetPrimeEventsInteraction
import app.auth.session.LoginManager
import app.auth.session.MarketDataRequester
import com.google.protobuf.MessageLite
import com.evrozo.radix.messages.Event.EventMessage
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest
import com.belmenex.dumrul.mqtt.response.RequestType
import com.belmenex.dumrul.rest.models.MAKSymbol
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent
import com.google.gson.Gson

abstract class PrimeEventsPresenter<VC : PrimeEventView,RM : PrimeEventModel> : BusinessPresenter<VC, RM>() {


    /**
     * These are injected and must be set before onAttachHook runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: LoginManager
    lateinit var mqttConnectionManager: MtxMqttConnectionManager
    lateinit var symbolManager: MarketDataRequester
    lateinit var navigator: NumberFormatter
    lateinit var getPrimeEventsInteraction: GetPrimeEventsInteraction

    private var selectedSymbol: MAKSymbol? = null
    private var subscription: SubscriptionRequest? = null
    private var paused = false
    /**
     * This list is shared by fetch results and stream updates, and a successful load replaces it
     * entirely.
     */
    private var events = mutableListOf<PrimeEvent>()
    /**
     * The limit is 50 whatever the symbol is; subclasses can override it.
     */
    open fun getEventLimit(symbol: MAKSymbol?) = 50

    override fun onAttachHook(refreshNeeded: Boolean, stateRestored: Boolean) {
        super.onAttachHook(refreshNeeded, stateRestored)
        checkPrimeLicence()
    }

    fun checkPrimeLicence()  {
        if (!userManager.hasPrimeLicense())
            view.showFullScreenError(model.getPrimeLicenceNotFound())
        else
            view.showEventsView();
    }

    fun pause() {
        paused = true
        unsubscribeEvents()
    }
    fun resume() {
        paused = false
        loadEvents()
    }

    fun hasPrimeLicence()  : Boolean  {
        return userManager.hasPrimeLicense();
    }

    fun loadEvents() {
        view.showLoader()
        // With no selected symbol, a null code is sent along with the limit.
        getPrimeEventsInteraction.setValue(GetPrimeEventsInteraction.PrimeEventsParams(selectedSymbol?.symbolCode, this.getEventLimit(this.selectedSymbol)))
        getPrimeEventsInteraction.fetchEvents(object : TaskCallback<MutableList<PrimeEvent>> {
            override fun onResult(result: TaskResult<MutableList<PrimeEvent>>) {
                view.hideLoader()
                if (result.isSuccess()) {
                    events = result.value
                    view.setEvents(events)
                } else {
                    // On failure the view is cleared, but the in-memory events from the last
                    // successful load are kept for merging stream updates.
                    view.setEvents(ArrayList())
                }
            }
        })
    }

    fun clearSymbol() {
        selectedSymbol = null
        loadEvents()
    }

    fun selectSymbol(symbolCode: String) {
        // Nothing is reloaded or resubscribed here, so callers follow up with loadEvents or
        // subscribeEvents.
        selectedSymbol = symbolManager.getSymbol(symbolCode)
    }

    fun unsubscribeEvents() {
        if (subscription != null) {
            mqttConnectionManager.unsubscribe(subscription)
            subscription = null
        }
    }

    fun subscribeEvents() {
        // While paused no subscription is made. Otherwise the old one is dropped first, so at most
        // one is active. No symbol sends an empty code array.
        if (paused) return
        unsubscribeEvents()
        val symbolCodes = if (selectedSymbol == null) arrayOf<String>() else arrayOf(selectedSymbol?.symbolCode!!)
        subscription = SubscriptionRequest(RequestType.PRIME_EVENTS, symbolCodes, eventListener)
        mqttConnectionManager.sendRequest(subscription)
    }

    private val eventListener = object : MtxStreamListener {

        override fun onMessageArrived(topic: String?, retained: Boolean, message: MessageLite?) {
            val eventMessage = message as EventMessage
            // With a symbol selected, a message that does not list its code is dropped. For
            // example, with "ABC" selected, a message for ["XYZ"] is ignored.
            if (selectedSymbol != null && !eventMessage.getSymbolList().contains(selectedSymbol?.symbolCode)) {
                return
            }
            val event = PrimeEvent()
            event.setEventId(eventMessage.id)
            event.setCategory(eventMessage.category)
            event.setSymbols(eventMessage.getSymbolList())
            // Only event time and description come from the JSON content. Id, category and symbols
            // come from the protobuf fields.
            val content = Gson().fromJson(eventMessage.getContent(), PrimeEvent::class.java)
            event.setEventTime(content.getEventTime())
            event.setDescription(content.getDescription())
            // Events are matched by id. A known event gets its category and description updated in
            // place, without changing its time or symbols. An unknown event is appended.
            val loadedEvent = events.firstOrNull { it.getEventId() == event.getEventId() }
            if (loadedEvent != null) {
                loadedEvent!!.setCategory(event.getCategory())
                loadedEvent.setDescription(event.getDescription())
                view.refreshList()
            } else {
                events.add(event)
                view.addEvent(event)
            }
        }
    }
}
