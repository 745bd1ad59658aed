/*
 * Tracks one keyed string value, which subclasses supply through currentValue. update normalizes
 * that value and, when it differs from the last recorded one, stores it with a timestamp and an
 * incremented change count. It also appends an old/new history entry, keeping at most ten.
 * restoreFrom reloads the record and this key's history from a CacheSnapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class HistoryTrackedValue {
	public final String key;
	public RecordState record;
	/**
	 * 包最近十条历史信息
	 */
	public List<HistoryEntry> history;

	public HistoryTrackedValue(String key) {
		this.key = key;
	}

	/**
	 * 如果于当前状态不匹配, 则记录当前状态并自增计数器.
	 *
	 * @return 是否记录了新的状态
	 */
	private boolean recordIfChanged() {
		RecordState record = this.record;

		final String lastValue = record == null ? null : record.getValue();
		int count = record == null ? 0 : record.getCount();

		// 获取规范化后的当前值
		final String currentValue = normalizeValue(currentValue());

		// A value that normalizes to null is never recorded, so a change to blank, "0" or
		// "unknown" leaves the record and count unchanged.
		if (currentValue != null && !currentValue.equals(lastValue)) {
			if (record == null) {
				record = new RecordState();
			}
			record.setValue(currentValue);
			record.setTimestamp(System.currentTimeMillis());
			// Example: record "a" with count 1, current " b " trims to "b", so count becomes 2 and
			// history gains the entry a to b.
			record.setCount(count + 1);

			HistoryEntry entry = new HistoryEntry();
			entry.setKey(key);
			entry.setNewValue(currentValue);
			entry.setOldValue(lastValue);
			entry.setTimestamp(record.getTimestamp());

			// 记录到缓存
			if (this.history == null) {
				// 保存key最近最近的十次变更
				this.history = new ArrayList<HistoryEntry>(2);
			}

			this.history.add(entry);

			// Only one entry is added per change, so removing the single oldest entry keeps the
			// list at ten.
			if (this.history.size() > 10) {
				this.history.remove(0);
			}

			this.record = record;

			return true;
		}

		return false;
	}

	public boolean update() {
		return recordIfChanged();
	}

	public abstract String currentValue();

	public String getKey() {
		return key;
	}

	public boolean isWithinLimit() {
		RecordState record = this.record;
		// True before anything is recorded and while at most 20 changes have been counted.
		return record == null || record.getCount() <= 20;
	}

	public RecordState getRecord() {
		return record;
	}

	public List<HistoryEntry> getHistory() {
		return history;
	}

	public void setHistory(List<HistoryEntry> history) {
		this.history = history;
	}

	/**
	 * 规范化key的值. 空串、"0"和"unknown"视为空.
	 */
	public String normalizeValue(String value) {
		if (value == null) {
			return null;
		}

		value = value.trim();

		if (value.length() == 0) {
			return null;
		}

		// 0 视为 空
		if ("0".equals(value)) {
			return null;
		}

		if ("unknown".equals(value.toLowerCase(Locale.US))) {
			return null;
		}

		return value;
	}

	public void restoreFrom(CacheSnapshot snapshot) {
		this.record = (RecordState) snapshot.getRecords().get(key);
		List<HistoryEntry> entries = snapshot.getHistory();
		if (entries != null && entries.size() > 0) {
			if (history == null) {
				history = new ArrayList<HistoryEntry>();
			}

			// Only entries for this key are placed before the ones already held, and the oldest
			// are dropped beyond ten entries.
			int insertAt = 0;
			// Matching entries keep their snapshot order and go in front of entries already held,
			// so the trim below drops the oldest restored ones first.
			for (HistoryEntry e : entries) {
				if (key.equals(e.key)) {
					history.add(insertAt++, e);
				}
			}
			while (history.size() > 10) {
				history.remove(0);
			}
		}
	}
}
