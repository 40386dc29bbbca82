/*
 * Receives the actions and changes the position list adapters report. Most callbacks take the
 * affected position item. onShare adds matching title and value lists, onColumnsChanged gets the
 * titles, and onSectionChanged gets a position.
 */
package app.positions.list;

import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import java.util.ArrayList;

public interface PositionListener {

    void onCancel(MTXBridgePositionItem mtxBridgePositionItem);

    void onModify(MTXBridgePositionItem mtxBridgePositionItem);

    void onClose(MTXBridgePositionItem mtxBridgePositionItem);

    void onChart(MTXBridgePositionItem mtxBridgePositionItem);

    void onShare(MTXBridgePositionItem mtxBridgePositionItem, ArrayList<String> titles, ArrayList<String> values);

    void onColumnsChanged(ArrayList<String> list);

    void onSectionChanged(int position);

    void onDetails(MTXBridgePositionItem mtxBridgePositionItem);
}
