package com.belredex.allysian.domain.repository;

/**
 * The home web widget.
 */
public interface WidgetRepository {
}
