/*
 * Merges earlier dated items with unread messages and groups the result by calendar day. onSuccess
 * receives a list of PopinfoMessage, keeps the unread ones only when the filter month is the
 * current month, and wraps them as MessageEntry. It then appends them to the earlier items,
 * buckets everything by midnight of its date, and orders items within each day and the days
 * themselves. The grouped list goes to the wrapped callback, and failures pass through unchanged.
 */
package app.service;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

import okb.ralralia.account.DatedItem;
import okb.ralralia.account.DatedItemComparator;
import okb.ralralia.account.DayGroup;
import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.WeekComparator;
import ib.YearMonth;

public final class MessageGroupingCallback implements DataCallback.Callback2 {
    public final DataCallback.Callback2 callback;
    public final YearMonth filter;
    /**
     * Items loaded before the messages, such as transactions; each must be a DatedItem, because
     * grouping casts them.
     */
    public final List earlier;

    public MessageGroupingCallback(YearMonth yearMonth, DataCallback.Callback2 callback, List list) {
        this.filter = yearMonth;
        this.callback = callback;
        this.earlier = list;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        ArrayList unreadMessages = new ArrayList();
        // Unread messages are only merged in for the current month
        if (YearMonth.current().equals(this.filter)) {
            for (Object message : list) {
                if (!((PopinfoMessage) message).read) {
                    unreadMessages.add(message);
                }
            }
        }
        DataCallback.Callback2 resultCallback = this.callback;
        ArrayList allItems = new ArrayList();
        allItems.addAll(this.earlier);
        ArrayList messageEntries = new ArrayList();
        Iterator it = unreadMessages.iterator();
        while (it.hasNext()) {
            messageEntries.add(new MessageEntry((PopinfoMessage) it.next()));
        }
        allItems.addAll(messageEntries);
        // The callback receives an empty list when there is nothing to group.
        Collection result = Collections.emptyList();
        if (!allItems.isEmpty()) {
            // Group items by calendar day, newest first
            LinkedHashMap itemsByDay = new LinkedHashMap();
            Iterator itemIterator = allItems.iterator();
            while (itemIterator.hasNext()) {
                DatedItem datedItem = (DatedItem) itemIterator.next();
                Date date = datedItem.getDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // For example, 14:30 and 09:00 on the same day both become that day's midnight key
                // in the default time zone.
                Date day = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).getTime();
                List dayItems;
                // Date equality compares millisecond values, so items sharing a midnight key share
                // one list. For example, three items spread over two days give two DayGroups.
                if (itemsByDay.containsKey(day)) {
                    dayItems = (List) itemsByDay.get(day);
                } else {
                    dayItems = new ArrayList();
                    itemsByDay.put(day, dayItems);
                }
                dayItems.add(datedItem);
            }
            ArrayList dayGroups = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) itemsByDay.entrySet()) {
                // Sorting and then reversing leaves each day's items in descending
                // DatedItemComparator order.
                Collections.sort((List) entry.getValue(), new DatedItemComparator());
                Collections.reverse((List) entry.getValue());
                dayGroups.add(new DayGroup((Date) entry.getKey(), (List) entry.getValue()));
            }
            // The day groups end up in descending WeekComparator order, the same way.
            Collections.sort(dayGroups, new WeekComparator());
            Collections.reverse(dayGroups);
            result = dayGroups;
        }
        resultCallback.onSuccess(result);
    }

    @Override
    public final void onFailure(Throwable th) {
        this.callback.onFailure(th);
    }
}
