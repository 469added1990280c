/*
 * Static fields that hold a product list and an index as shared global state.
 */
package com.brarenia.datatrans;

import com.brarenia.bean.MallProduct;

import java.util.List;

public class DataTrans {

	 public static List<MallProduct> mallProducts = null;
	 
	 public static int transferIndex = 0;
	 
}
