/*
 * Use case that supplies legal-form values as an Observable taken straight from
 * WhiteLabelRepository. The thread executor and post-execution thread go to the UseCase base, and
 * buildUseCaseObservable only forwards the repository call.
 */
package com.belredex.allysian.ui.welcome;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

public class GetLegalFormValues extends UseCase {

  private WhiteLabelRepository whiteLabelRepository;

  GetLegalFormValues(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.whiteLabelRepository = whiteLabelRepository;
  }

  @Override
  protected Observable buildUseCaseObservable() {
    return whiteLabelRepository.getLegalFormValues();
  }
}
