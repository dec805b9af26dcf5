/*
 * Holds a book id int, read and written through its getter and setter.
 */
package cn.qualelor.cartoon.stats;

public class BookIdHolder {
    private int bookId ;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public BookIdHolder(int i){

    }
}
