/*
 * Dagger factory that builds a new SubjectAdapter from the SubjectListFragment its provider
 * supplies.
 */
package com.dravadex.yunduoketang.view.adapter;

import com.dravadex.yunduoketang.view.fragment.SubjectListFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubjectAdapter_Factory implements Factory<SubjectAdapter> {
  private final Provider<SubjectListFragment> subjectFragmentProvider;

  public SubjectAdapter_Factory(Provider<SubjectListFragment> subjectFragmentProvider) {
    this.subjectFragmentProvider = subjectFragmentProvider;
  }

  @Override
  public SubjectAdapter get() {
    // Each get() asks the provider for the fragment and returns a new adapter, not a cached one.
    return newInstance(subjectFragmentProvider.get());
  }

  public static SubjectAdapter_Factory create(
      Provider<SubjectListFragment> subjectFragmentProvider) {
    return new SubjectAdapter_Factory(subjectFragmentProvider);
  }

  // Static path that lets callers build the adapter directly from a fragment they already have.
  public static SubjectAdapter newInstance(SubjectListFragment subjectFragment) {
    return new SubjectAdapter(subjectFragment);
  }
}
