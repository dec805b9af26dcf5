package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter that mirrors ArrayAdapter but lets a FilterCallback replace the prefix filter and caps
 * how many rows a filter pass publishes (limit, 0 means no cap).
 */
public class FilterArrayAdapter<T> extends BaseAdapter implements Filterable {

    public interface FilterCallback<T>
    {
        /**
         * 返回过滤结果，如果不需要自定义过滤，返回null即可
         * @param filter 过滤条件
         * @param allValues 原始数据
         * @param limit 限制个数，结果不能超过个数，如果不需要限制可不处理此参数，传0表示不做限制
         * @return 如果返回null，调用ArrayAdapter的过虑规则
         */
        List<T> filterValues(CharSequence filter,List<T> allValues,int limit);

        /**
         * 限制更新到控件的数据
         * @param allValues 原始数据
         * @param limit 限制个数，结果不能超过个数，如果不需要限制可不处理此参数，传0表示不做限制
         * @return 如果返回null,调用ArrayAdapter的过虑规则
         */
        List<T> limitValues(List<T> allValues,int limit);
    }

    protected int dropDownResource;
    protected int itemResource;
    protected Context context;
    protected List<T> objects;
    protected LayoutInflater inflater;
    protected Filter filter;
    protected int limit;
    protected FilterCallback<T> filterCallback;

    /**
     * Stays null until the first filter pass; from then on it holds the full data, objects holds
     * only the filtered view, and every mutator writes here instead of to objects.
     */
    private ArrayList<T> originalValues;

    /**
     * Lock used to modify the content of {@link #objects}. Any write operation
     * performed on the array should be synchronized on this lock. This lock is also
     * used by the filter (see {@link #getFilter()} to make a synchronized copy of
     * the original array of data.
     */
    private final Object lock = new Object();

    /**
     * If the inflated resource is not a TextView, {@link #fieldId} is used to find
     * a TextView inside the inflated views hierarchy. This field must contain the
     * identifier that matches the one defined in the resource file.
     */
    private int fieldId = 0;

    /**
     * Indicates whether or not {@link #notifyDataSetChanged()} must be called whenever
     * {@link #add(Object)}, {@link #addAll(java.util.Collection)}, {@link #insert(Object, int)},
     * {@link #remove(Object)}, {@link #clear()}, {@link #sort(java.util.Comparator)} or
     * {@link #setList(List)} is called.
     */
    private boolean notifyOnChange = true;

    public FilterArrayAdapter(Context context, int resource)
    {
        init(context,resource,0,new ArrayList<T>());
    }

    public FilterArrayAdapter(Context context, int resource, int textViewResourceId)
    {
        init(context,resource,textViewResourceId,new ArrayList<T>());
    }

    public FilterArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects)
    {
        init(context,resource,textViewResourceId,objects);
    }

    public FilterArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects)
    {
        // Arrays.asList gives a fixed-size list, so add, insert, remove and clear throw
        // UnsupportedOperationException until a filter pass has created originalValues.
        init(context,resource,textViewResourceId,Arrays.asList(objects));
    }

    public FilterArrayAdapter(Context context, int resource, List<T> objects)
    {
        init(context,resource,0,objects);
    }

    public FilterArrayAdapter(Context context, int resource, T[] objects)
    {
        init(context,resource,0,Arrays.asList(objects));
    }

    protected void init(Context context, int resource, int textViewResourceId, List<T> objects)
    {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drop-down layout starts equal to the item layout until setDropDownViewResource
        // changes it.
        this.dropDownResource  =this.itemResource =resource;
        // The list is kept by reference, not copied, so outside changes to it show up in the
        // adapter.
        this.objects = objects;
        this.fieldId = textViewResourceId;
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        synchronized (lock) {
            // Once filtering has started, changes go to the full list; the visible rows only pick
            // them up on the next filter pass.
            if (originalValues != null) {
                originalValues.add(object);
            } else {
                objects.add(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Adds the specified Collection at the end of the array.
     *
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.addAll(collection);
            } else {
                objects.addAll(collection);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Adds the specified items at the end of the array.
     *
     * @param items The items to add at the end of the array.
     */
    public void addAll(T ... items) {
        synchronized (lock) {
            if (originalValues != null) {
                Collections.addAll(originalValues, items);
            } else {
                Collections.addAll(objects, items);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.add(index, object);
            } else {
                objects.add(index, object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Removes the specified object from the array.
     *
     * @param object The object to remove.
     */
    public void remove(T object) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.remove(object);
            } else {
                objects.remove(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.clear();
            } else {
                objects.clear();
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Sorts the content of this adapter using the specified comparator.
     *
     * @param comparator The comparator used to sort the objects contained
     *        in this adapter.
     */
    public void sort(Comparator<? super T> comparator) {
        synchronized (lock) {
            if (originalValues != null) {
                Collections.sort(originalValues, comparator);
            } else {
                Collections.sort(objects, comparator);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setList(List<T> items)
    {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.clear();
                originalValues.addAll(items);
            } else {
                // Without a filter the given list is adopted by reference; after filtering
                // started, its items are copied into originalValues instead.
                if(this.objects != items) {
                    this.objects = items;
                }
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Any notify turns auto-notify back on, so setNotifyOnChange(false) holds only until the
        // next notifyDataSetChanged.
        notifyOnChange = true;
    }

    /**
     * Control whether methods that change the list ({@link #add(Object)},
     * {@link #addAll(Collection)}, {@link #addAll(Object[])}, {@link #insert(Object, int)},
     * {@link #remove(Object)}, {@link #clear()}, {@link #sort(java.util.Comparator)} or
     * {@link #setList(List)}) automatically call {@link #notifyDataSetChanged()}.
     *
     * If set to false, you should manually call {@link #notifyDataSetChanged()}
     * to have the changes reflected in the attached view.
     *
     * The default is true, and calling notifyDataSetChanged()
     * resets the flag to true.
     *
     * @param notifyOnChange if true, modifications to the list will
     *                       automatically call {@link
     *                       #notifyDataSetChanged()}
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Returns the context associated with this array adapter. The context is used
     * to create views from the resource passed to the constructor.
     *
     * @return The Context associated with this adapter.
     */
    public Context getContext() {
        return context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        // Reads the filtered list when a filter has run, so positions refer to the visible rows,
        // not to originalValues.
        return objects.get(position);
    }

    /**
     * Returns the position of the specified item in the array.
     *
     * @param item The item to retrieve the position of.
     *
     * @return The position of the specified item.
     */
    public int getPosition(T item) {
        return objects.indexOf(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, itemResource);
    }

    protected View createViewFromResource(int position, View convertView, ViewGroup parent,
                                                    int resource)
    {
        View view;
        TextView text;

        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            // With fieldId 0 the whole inflated view must itself be a TextView, or the cast below
            // fails and becomes an IllegalStateException.
            if (fieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
               text = (TextView) view.findViewById(fieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // Passing a CharSequence directly keeps any styled spans; other items show their toString,
        // which throws on a null item.
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    /**
     * <p>Sets the layout resource to create the drop down views.</p>
     *
     * @param resource the layout resource defining the drop down views
     * @see #getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResource);
    }

    /**
     * Creates a new FilterArrayAdapter from external resources. The content of the array is
     * obtained through
     * {@link android.content.res.Resources#getTextArray(int)}.
     *
     * @param context The application's environment.
     * @param textArrayResId The identifier of the array to use as the data source.
     * @param resource The identifier of the layout used to create views.
     *
     * @return A FilterArrayAdapter<CharSequence>.
     */
    public static FilterArrayAdapter<CharSequence> createFromResource(Context context,
                                                                      int textArrayResId, int resource) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        return new FilterArrayAdapter<>(context, resource, strings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }
    public void resetLimit()
    {
        this.limit = 0;
    }

    public int getLimit()
    {
        return limit;
    }

    public void setFilterCallback(FilterCallback<T> filterCallback)
    {
        this.filterCallback = filterCallback;
    }

    /**
     *<p>An array filter constrains the content of the array adapter with a prefix. Each
     * item that does not start with the supplied prefix is removed from the list.</p>
     */
    public class ArrayFilter extends Filter {
        /**
         * Used for an empty prefix: the callback may supply the list; otherwise the copy is cut to
         * the first limit items, e.g. 10 items with limit 3 gives items 0 to 2.
         */
        protected List<T> getAllValues()
        {
            List<T> values;
            synchronized (lock) {
                // Copied under the lock so the mutators cannot change the list while the filter
                // thread reads it.
                values = new ArrayList<T>(originalValues);
            }
            if(filterCallback != null) {
                List<T> callbackValues = filterCallback.limitValues(values, getLimit());
                if(callbackValues != null) {
                    return callbackValues;
                }
            }
            //根据限制结果取值列表
            if(getLimit() > 0 && values.size() > getLimit())
            {
                // subList is a view over the fresh copy, so it does not alias originalValues.
                values = values.subList(0,getLimit());
            }
            return values;
        }

        protected List<T> copyOriginalValues()
        {
            synchronized (lock) {
                return new ArrayList<T>(originalValues);
            }
        }

        protected List<T> getFilteredValues(CharSequence prefix)
        {
            //过滤数据
            List<T> values = copyOriginalValues();
            // Matching is case-insensitive: both prefix and item text are lowercased.
            String prefixString = prefix.toString().toLowerCase();
            if(filterCallback != null) {
                // A non-null result from the callback is published as is; the limit is then the
                // callback's job.
                List<T> callbackValues = filterCallback.filterValues(prefix, values, getLimit());
                if(callbackValues != null) {
                    return callbackValues;
                }
            }

            int count = values.size();
            ArrayList<T> newValues = new ArrayList<T>();
            int filterCount = 0;
            for (int i = 0; i < count; i++) {
                final T value = values.get(i);
                final String valueText = value.toString().toLowerCase();

                // First match against the whole, non-splitted value
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                    filterCount++;
                } else {
                    // An item also matches when any space-separated word starts with the prefix,
                    // e.g. "one piece" matches "pi".
                    final String[] words = valueText.split(" ");
                    final int wordCount = words.length;

                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(value);
                            filterCount++;
                            break;
                        }
                    }
                }
                // Stops scanning once limit matches are collected; with limit 0 all items are
                // scanned.
                if(getLimit() > 0 && filterCount >= getLimit())
                {
                    break;
                }
            }
            return newValues;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first filter pass snapshots objects into originalValues, which switches the
            // mutators over to the full list.
            if (originalValues == null) {
                synchronized (lock) {
                    originalValues = new ArrayList<T>(objects);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                List<T> values = getAllValues();
                results.values = values;
                results.count = values.size();
            } else {
                List<T> newValues = getFilteredValues(prefix);

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered list; an empty result invalidates the view instead of just
            // refreshing it.
            objects = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
