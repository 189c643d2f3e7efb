// Stand-in for the host framework's marker of a detail service that queries a past date range.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail {
}
