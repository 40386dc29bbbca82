/*
 * Pairs a string resource id for a row title with the number shown beside it. Both are set only in
 * the constructor, and PositionAdapter reads them when binding.
 */
package app.companycard.adapter;

public final class PositionItem {

        private int titleStringId;
        private double value;

        public PositionItem(int titleStringId, double value) {
                this.titleStringId = titleStringId;
                this.value = value;
        }


        public final int getTitleStringId() {
                return titleStringId;
        }

        public final double getValue() {
                return value;
        }

        @Override
        public String toString() {
                return "PositionItem{titleStringID=" + this.titleStringId + ", value=" + this.value + "}";
        }
}
