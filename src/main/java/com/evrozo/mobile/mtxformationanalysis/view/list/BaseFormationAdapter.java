package com.evrozo.mobile.mtxformationanalysis.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.models.scanner.ChartResponse;
import app.content.service.AnalysisService;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * {@link BaseFormationAdapter} {@link BaseFormationViewHolder} ile kullanılır.
 * Bu sınıf bir {@link androidx.recyclerview.widget.RecyclerView.Adapter}'dır ve bir {@link FormationListener} gerektirir.
 * @param <VH> {@link BaseFormationViewHolder}'dır.
 */
public abstract class BaseFormationAdapter<VH extends BaseFormationViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Liste öğelerinin farklı görünümde olmasını sağlayan enumdur.
     */
    public enum ListMode {
        /**
         * Ids must stay 0 to n-1 in declaration order, because nextMode bounds by values().length
         * and fromId maps ids back. A new constant also needs a case in fromId, which otherwise
         * returns INITIAL.
         */
        INITIAL(0), STRENGTH(1), LINE_ERROR(2), UPDATE_DATE(3), CONFIRMATION_DATE(4);

        int id;

        ListMode(int id) {
            this.id = id;
        }

        /**
         * Geçerli modun indeksini döndürür.
         * @return int değer döndürür.
         */
        public int getId() {
            return id;
        }

        /**
         * Mod indeksine göre mod elde eder.
         * @param id Mod indeksi.
         * @return Geçerli modu döndürür.
         */
        public static ListMode fromId(int id) {
            // Any unknown id, including a negative one, falls back to INITIAL.
            switch (id) {
                case 1:
                    return STRENGTH;
                case 2:
                    return LINE_ERROR;
                case 3:
                    return UPDATE_DATE;
                case 4:
                    return CONFIRMATION_DATE;
                default:
                    return INITIAL;
            }
        }
    }

    private LayoutInflater inflater;
    private ListViewConfig arrowResources;
    private SortField sortField;
    private int sortDirection;

    /**
     * Liste görünümünde ihtiyaç duyulan veriler bu listede tutulur.
     */
    private List<ChartResponse.ChartItem> items;

    private ListMode mode;

    private FormationListener listener;

    private NumberFormatter numberFormatter;
    private LocaleFormatter config;

    /**
     * Sıralama kriterlerini enum ile sağlar.
     */
    public enum SortField {
        Symbol, Period, FormationType, Status, Strength, MaxLineError, UpdateDate, ConfirmationDate, None
    }

    public BaseFormationAdapter(FormationListener listener, ListViewConfig arrowResources, NumberFormatter numberFormatter, LocaleFormatter config) {
        items = new ArrayList<>();
        mode = ListMode.INITIAL;
        this.listener = listener;
        this.arrowResources = arrowResources;
        this.numberFormatter = numberFormatter;
        this.config = config;
    }

    /**
     * Listedeki öğe tıklandığında yapılacak işlemi tanımlar.
     * @param item Liste öğesini sağlar.
     */
    private void onItemClick(ChartResponse.ChartItem item, View view) {
        listener.onItemSelected(item);
    }

    /**
     * Güncelleme tarihlerini karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareUpdateDate(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        return compareNullableStrings(o1.getUpdateDate(), o2.getUpdateDate()) * sortDirection;
    }

    /**
     * Onaylama tarihlerini karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareConfirmationDate(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        return compareNullableStrings(o1.getConfirmationDateTime(), o2.getConfirmationDateTime()) * sortDirection;
    }

    /**
     * Dönem türünü karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int comparePeriod(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        // Period types compare as raw strings, the same values passed to formatPeriod.
        return o1.getPeriodType().compareTo(o2.getPeriodType()) * sortDirection;
    }

    /**
     * Formasyon türlerini karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareFormationType(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        // Boolean.compare puts false before true. With direction 1, non-rising rows come first;
        // with -1, rising rows come first.
        return Boolean.compare(
                listener.getDirection(o1).equals(AnalysisService.Trend.RISING), // o1 rising
                listener.getDirection(o2).equals(AnalysisService.Trend.RISING)) // o2 rising
                * sortDirection;
    }

    /**
     * Durumları karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareStatus(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        return Integer.compare(o1.getStatus(), o2.getStatus()) * sortDirection;
    }

    /**
     * Sembolleri karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareSymbol(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        // Symbol is the only field with an extra -1. The first sortBy on a new field sets
        // direction -1, which puts symbols A to Z, while numeric and date fields come largest
        // first.
        return o1.getSymbol().compareTo(o2.getSymbol()) * sortDirection * -1;
    }

    /**
     * Güçleri karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareStrength(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        return Double.compare(o1.getStrength(), o2.getStrength()) * sortDirection;
    }

    /**
     * Maksimum hata karşılaştırır.
     * @param o1 Birinci öğedir.
     * @param o2 İkinci öğedir.
     */
    private int compareMaxLineError(ChartResponse.ChartItem o1, ChartResponse.ChartItem o2) {
        return Double.compare(o1.getMaxLineErr(), o2.getMaxLineErr()) * sortDirection;
    }

    /**
     * Geçerli modu döndürür.
     */
    public ListMode getMode() {
        return mode;
    }

    /**
     * Bir sonraki modu seçer.
     */
    public void nextMode() {
        // Stops at the last mode instead of wrapping. The full refresh is needed because each mode
        // inflates a different layout.
        if (mode.getId() < ListMode.values().length - 1) {
            mode = ListMode.fromId(mode.getId() + 1);
            notifyDataSetChanged();
            if (listener != null)
                listener.onModeChanged(mode);
        }
    }

    /**
     * Öğenin verilerini ViewHolder'a bağlar.
     * @param holder Bağlanacak ViewHolder'dır.
     * @param position Öğenin konumudur.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        ChartResponse.ChartItem item = items.get(position);

        if (isPresent(holder.getSymbolView()))
            holder.getSymbolView().setText(item.getSymbol());

        // Without a listener only the symbol is bound; every other field and the click handler
        // need it.
        if (listener != null) {
            if (isPresent(holder.getPeriodView()))
                holder.getPeriodView().setText(listener.formatPeriod(item.getPeriodType()));

            if (isPresent(holder.getFormationTypeView()))
                holder.getFormationTypeView().setText(listener.formatFormationType(item.getFormationType()));

            if (isPresent(holder.getStatusView()))
                holder.getStatusView().setText(listener.formatStatus(item.getStatus()));

            if (isPresent(holder.getTrendImage())) {
                int upResId = arrowResources.getUpArrow();
                int downResId = arrowResources.getDownArrow();

                // If either arrow resource is 0, the image is left untouched.
                if (upResId != 0 && downResId != 0) {
                    switch (listener.getDirection(item)) {
                        case RISING: // Yükselen
                            holder.getTrendImage().setImageResource(upResId);
                            break;
                        case FALLING: // Düşen
                            holder.getTrendImage().setImageResource(downResId);
                            break;
                        case UNKNOWN: // Bilinmeyen
                            // Clears the image so a recycled row does not keep an arrow from
                            // another item.
                            holder.getTrendImage().setImageBitmap(null);
                            break;
                    }
                }
            }

            if (isPresent(holder.getStrengthView()))
                holder.getStrengthView().setText(numberFormatter.formatFixed(item.getStrength(), 2));

            if (isPresent(holder.getMaxLineErrorView()))
                holder.getMaxLineErrorView().setText(numberFormatter.formatFixed(item.getMaxLineErr(), 2));

            if (isPresent(holder.getUpdateDateView())) {
                // Empty text when the date is null, so a recycled row does not show another item's
                // date.
                String fmt = "";
                if (item.getUpdateDate() != null) {
                    // kk is the 1-24 hour field.
                    Date date = config.parseDate(item.getUpdateDate(), "yyyy-MM-dd'T'kk:mm:ss");
                    fmt = config.formatDate(date, "dd/MM/yyyy");
                }
                holder.getUpdateDateView().setText(fmt);
            }

            if (isPresent(holder.getConfirmationDateView())) {
                String fmt = "";
                if (item.getConfirmationDateTime() != null) {
                    Date date = config.parseDate(item.getConfirmationDateTime(), "yyyy-MM-dd'T'kk:mm:ss");
                    fmt = config.formatDate(date, "dd/MM/yyyy");
                }
                holder.getConfirmationDateView().setText(fmt);
            }

            // The handler is set again on every bind so it refers to the item now at this
            // position.
            holder.itemView.setOnClickListener(view -> onItemClick(item, view));
        }
    }

    /**
     * {@link VH} öğesini oluşturur.
     * @param parent Üst görünümdür.
     * @param viewType Görünüm türüdür.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken once from the first parent's context and reused after that.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        // This inflates by the current mode rather than viewType. Both hold the same value because
        // getItemViewType returns the mode id.
        return createViewHolder(inflater.inflate(getLayoutResId(mode), parent, false));
    }

    /**
     * {@link VH} ViewHolder'ına dönüştürülür.
     * @param view Alt görünümdür.
     */
    public abstract VH createViewHolder(View view);
    
    /**
     * Geçerli moda göre düzenin kaynak kimliğini döndürür.
     * @param mode Geçerli {@link ListMode}'u temsil eder.
     * @return İlgili düzenin kaynak kimliğini döndürür.
     */
    public abstract int getLayoutResId(ListMode mode);

    /**
     * Önceki modu seçer.
     */
    public void previousMode() {
        // Stops at INITIAL instead of wrapping.
        if (mode.getId() > 0) {
            mode = ListMode.fromId(mode.getId() - 1);
            notifyDataSetChanged();
            if (listener != null)
                listener.onModeChanged(mode);
        }
    }

    /**
     * Sets the sort state without sorting or refreshing; the next sortBy with changeOrder false
     * uses it.
     */
    protected void setSort(SortField field, int direction) {
        sortField = field;
        sortDirection = direction;
    }

    /**
     * Öğe sayısını dönderir.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Öğeleri ekler.
     * @param itms Liste öğelerini temsil eder.
     */
    public void setItems(ChartResponse.ChartItem[] itms) {
        // The array's elements are copied into this adapter's own list, so later sorting does not
        // reorder the caller's array. A null array leaves the list empty.
        items.clear();
        if (itms != null)
            items.addAll(Arrays.asList(itms));
        notifyDataSetChanged();
    }

    protected void setMode(ListMode listMode) {
        mode = listMode;
    }

    @Override
    public int getItemViewType(int position) {
        // The mode is the view type, so after a mode change RecyclerView does not reuse a holder
        // inflated for another mode's layout.
        return mode.getId();
    }

    /**
     * Listedeki öğelerin sıralamasını yapar.
     * @param field Sıralama sutünunu temsil eder.
     * @param changeOrder Sıralama yönünün değiştirilip değiştirilmeyeceğini belirtir.
     * @return Geçerli sıralama yönünü döndürür.
     */
    public int sortBy(SortField field, boolean changeOrder) {
        // A field different from the current one always starts at -1, and clicking the same field
        // again flips between -1 and 1. With changeOrder false the stored direction is reused as
        // is.
        if (changeOrder) {
            if (!field.equals(sortField))
                sortDirection = -1;
            else
                sortDirection = sortDirection * -1;
        }

        sortField = field;
        // None has no case, so the order stays as it is but the list is still refreshed. While
        // sortDirection is still 0, every comparator returns 0 and the stable sort keeps the
        // current order.
        switch (sortField) {
            case Period:
                // Collections.sort is stable, so sorting by symbol first and then by period leaves
                // rows with equal period in ascending symbol order. For example, rows B and A with
                // the same period end up as A, B. Keep the two passes in this order.
                Collections.sort(items, (o1, o2) -> o1.getSymbol().compareTo(o2.getSymbol()));
                Collections.sort(items, (o1, o2) -> comparePeriod(o1, o2));
                break;
            case FormationType:
                Collections.sort(items, (o1, o2) -> o1.getSymbol().compareTo(o2.getSymbol()));
                Collections.sort(items, (o1, o2) -> compareFormationType(o1, o2));
                break;
            case Status:
                Collections.sort(items, (o1, o2) -> o1.getSymbol().compareTo(o2.getSymbol()));
                Collections.sort(items, (o1, o2) -> compareStatus(o1, o2));
                break;
            case Symbol:
                Collections.sort(items, (o1, o2) -> compareSymbol(o1, o2));
                break;
            case Strength:
                Collections.sort(items, (o1, o2) -> compareStrength(o1, o2));
                break;
            case MaxLineError:
                Collections.sort(items, (o1, o2) -> compareMaxLineError(o1, o2));
                break;
            case UpdateDate:
                Collections.sort(items, (o1, o2) -> compareUpdateDate(o1, o2));
                break;
            case ConfirmationDate:
                Collections.sort(items, (o1, o2) -> compareConfirmationDate(o1, o2));
                break;
        }
        notifyDataSetChanged();

        // Returns the direction now in effect, which is -1 or 1 once a sort has set it.
        return sortDirection;
    }

    /**
     * Listedeki öğeleri temizler.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null değerleri en küçük kabul ederek iki metni karşılaştırır.
     */
    public int compareNullableStrings(String s1, String s2) {
        // Nulls sort as smallest, so with direction -1 items without a date go to the end. Dates
        // compare as text, which follows time order only while both strings share the fixed-width
        // yyyy-MM-dd'T'kk:mm:ss layout parsed in onBindViewHolder.
        if (s1 == null && s2 == null)
            return 0;
        if (s1 == null)
            return -1;
        if (s2 == null)
            return 1;

        return s1.compareTo(s2);
    }

    /**
     * Görünümün mevcut olup olmadığını dönderir.
     * @param view Hedef alınan görünümdür.
     * @return <code>boolean</code>
     */
    protected boolean isPresent(Object view) {
        return view != null;
    }

    /**
     * Tanımlanan listener işlemleri için gereklidir.
     */
    public interface FormationListener {
        String formatFormationType(int index);
        String formatPeriod(String period);
        String formatStatus(int index);
        AnalysisService.Trend getDirection(ChartResponse.ChartItem item);
        void onItemSelected(ChartResponse.ChartItem item);
        void onModeChanged(ListMode mode);
    }
}
