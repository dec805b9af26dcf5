/*
 * Named list of items backed by an ArrayList, with thin pass-through methods.
 */
package cn.qualelor.cartoon.model;

import java.util.ArrayList;
import java.util.List;

public class ListHolder<T> {
    protected String name;
    protected List<T> items;

    public ListHolder(){
        this.items = new ArrayList<>();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void add(T item) {
        this.items.add(item);
    }

    /**
     * Shifts later items down by one. An index outside the list throws IndexOutOfBoundsException,
     * as it does for get.
     */
    public T removeAt(int index) {
        return this.items.remove(index);
    }

    public void clear() {
        this.items.clear();
    }

    public T get(int index) {
        return this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    public List<T> getItems() {
        // Returns the live list, so changes made through it show in the holder.
        return this.items;
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
