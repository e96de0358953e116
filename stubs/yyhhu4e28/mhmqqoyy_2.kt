// Stand-in for Play Billing's failure telemetry (shipped as yyhhu4e28.mhmqqoyy_2): nothing is reported here.
package yyhhu4e28

import myqmhomm.BillingResult

object mhmqqoyy_2 {
    fun yyhh丨(reason: Int, apiType: Int, result: BillingResult) {}
}
