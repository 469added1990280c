package com.brarenia.fragment;

import com.brarenia.engine.NetEngine;
import com.brarenia.util.DateUtil;
import com.brarenia.view.DoubleDateDialog.OnDatesSetListener;

import java.text.ParseException;
import java.util.Date;

/**
 * Receives the chosen range, end first, and stores it. It then converts the dates to millis and
 * requests the list for that range.
 */
class ShoppingListFragment$4 implements
								OnDatesSetListener {
							private ShoppingListFragment fragment;

							ShoppingListFragment$4(
									final ShoppingListFragment fragment) {
								this.fragment = fragment;
							}

							@Override
							public void onDatesSet(
									final int endYear,
									final int endMonth,
									final int endDay,
									final int startYear,
									final int startMonth,
									final int startDay) {

								this.fragment.startYear = startYear;
								this.fragment.startMonth = startMonth;
								this.fragment.startDay = startDay;
								this.fragment.endYear = endYear;
								this.fragment.endMonth = endMonth;
								this.fragment.endDay = endDay;
								try {
									// Parsed with the fragment's yyyy-MM-dd format, giving
									// midnight in the default time zone.
									final Date startDate = this.fragment.dateFormat
											.parse(startYear
													+ "-" + startMonth + "-" + startDay);
									final Date endDate = this.fragment.dateFormat
											.parse(this.fragment.endYear + "-"
													+ this.fragment.endMonth + "-"
													+ this.fragment.endDay);
									this.fragment.startMillis = startDate
											.getTime();
									this.fragment.endMillis = endDate.getTime();
									final int startWeek = DateUtil
											.getWeekofYear(this.fragment.startMillis);
									final int startWeek1 = DateUtil
											.getDayofWeek(this.fragment.startMillis);
									final int endWeek = DateUtil
											.getWeekofYear(this.fragment.endMillis);
									final int endWeek1 = DateUtil
											.getDayofWeek(this.fragment.endMillis);

									// Week numbers below 10 are zero-padded
									String startDateStr = this.fragment.startYear
											+ "-";
									// Only the week is padded, not the day. For example, week 5
									// day 3 gives "Y-05-3" and week 12 gives "Y-12-3".
									if (startWeek < 10) {
										startDateStr += "0" + startWeek
												+ "-" + startWeek1;
									} else {
										startDateStr += startWeek + "-"
												+ startWeek1;
									}

									String endDateStr = this.fragment.endYear
											+ "-";
									if (endWeek < 10) {
										endDateStr += "0" + endWeek + "-"
												+ endWeek1;
									} else {
										endDateStr += endWeek + "-" + endWeek1;
									}

									NetEngine.getShoppingList(this.fragment.appConfig.getUid()
											+ "", startDateStr, endDateStr,
											new ShoppingListFragment$1(this.fragment));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							}
						}
