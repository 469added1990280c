package com.brarenia.fragment;
